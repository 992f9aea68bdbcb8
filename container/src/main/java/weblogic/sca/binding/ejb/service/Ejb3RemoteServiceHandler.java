package weblogic.sca.binding.ejb.service;

import java.lang.reflect.Method;

/**
 * Handler of a remote EJB service: calls the delegate by method name and parameter types.
 */
public class Ejb3RemoteServiceHandler extends BaseServiceHandler {

    EjbServiceDelegate delegate;

    public Ejb3RemoteServiceHandler(EjbServiceDelegate delegate) {
        this.delegate = delegate;
    }

    protected Object invoke(Method method, Object args[]) throws EjbServiceException {
        // Method is not serializable, so the call is identified by method name and parameter
        // types.
        return delegate.invoke(method.getName(), method.getParameterTypes(), args);
    }
}
