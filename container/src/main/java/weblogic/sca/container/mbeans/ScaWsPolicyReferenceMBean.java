package weblogic.sca.container.mbeans;

/**
 * MBean of a policy reference of a web-service binding.
 */
public interface ScaWsPolicyReferenceMBean {

    /**
     * The direction in which the policy applies, held as a plain string.
     */
    String getDirection();

    String getURI();
}
