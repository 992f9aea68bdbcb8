package weblogic.sca.binding.ejb.reference;

import weblogic.sca.binding.ejb.EjbScaBindingModel;

public class EjbReferenceFactory {

    /**
     * Create the implementation of the EjbReference for the given binding.
     *
     * There is only a single implementation of binding.ejb.
     */
    public static EjbReference createEjbReference(String displayName, EjbScaBindingModel binding) {
        // Every call creates a new reference. Caching per uri is left to the caller.
        return new EjbReferenceImpl(displayName, binding);
    }
}
