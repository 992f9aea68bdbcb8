/*
 * Mutable holder for a binding.ejb element's name, uri and dispatch policy, with no checks of its
 * own; whether the binding is remote is worked out from the policy, not stored.
 */
package weblogic.sca.binding.ejb;

/**
 * Filled by EjbScaBindingComponent.parseBinding from the attributes of a binding.ejb element.
 */
public class EjbScaBindingModelImpl implements EjbScaBindingModel {

    private String name;
    private String uri;
    private String dispatchPolicy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDispatchPolicy() {
        return dispatchPolicy;
    }

    public void setDispatchPolicy(String dispatchPolicy) {
        this.dispatchPolicy = dispatchPolicy;
    }

    public boolean isRemote() {
        // Only null means local, so a policy set to an empty string still counts as remote.
        return null != dispatchPolicy;
    }
}
