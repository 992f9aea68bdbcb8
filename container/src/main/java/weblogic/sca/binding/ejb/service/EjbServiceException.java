package weblogic.sca.binding.ejb.service;

import java.rmi.RemoteException;

/**
 * Carries the exception that a call through an EJB service is to give its caller.
 */
public class EjbServiceException extends RemoteException {

    public EjbServiceException(Throwable cause) {
        // The message is null and the cause is held as RemoteException's detail.
        super(null, cause);
    }
}
