/*
 * Forwards each call the handler receives, with its method and arguments unchanged, to the service
 * delegate's Method-based invoke, with no RMI step.
 */
package weblogic.sca.binding.ejb.service;

import java.lang.reflect.Method;

/**
 * Local proxy handler - no rmic
 */
public class Ejb3LocalServiceHandler
    extends BaseServiceHandler {

    EjbServiceDelegate delegate;

    public Ejb3LocalServiceHandler(EjbServiceDelegate delegate) {
      this.delegate = delegate;
    }

    protected Object invoke(Method method, Object args[])
        throws EjbServiceException {
      return delegate.invoke(method, args);
    }
}
