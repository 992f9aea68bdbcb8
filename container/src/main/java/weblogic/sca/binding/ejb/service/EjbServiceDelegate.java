package weblogic.sca.binding.ejb.service;

import java.lang.reflect.Method;
import java.rmi.Remote;

/**
 * Hands the calls made on an EJB service to the engine; a remote caller names the method by its
 * name and parameter types.
 */
public interface EjbServiceDelegate extends Remote {

    /**
     * An EjbServiceException thrown from either method is unwrapped to its cause by the proxy
     * handler.
     */
    Object invoke(String javaMethodName, Class[] javaParameterTypes, Object[] parameters) throws EjbServiceException;

    Object invoke(Method m, Object[] parameters) throws EjbServiceException;
}
