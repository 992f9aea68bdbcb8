package weblogic.sca.binding.ejb;

import weblogic.sca.api.ScaBindingModel;

/**
 * Model of a binding.ejb element: the JNDI name (uri) and the optional dispatch policy.
 */
public interface EjbScaBindingModel extends ScaBindingModel {

    /**
     * Null when the element had no dispatchPolicy attribute, and then isRemote is false.
     */
    String getDispatchPolicy();

    /**
     * A binding with a dispatch policy is served by a generated RMI delegate, so it is remote.
     */
    boolean isRemote();
}
