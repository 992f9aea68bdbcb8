package weblogic.sca.binding.ejb.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Invocation handler behind the proxy of an EJB service: Object methods are answered for the proxy
 * itself, other calls go to invoke(Method, Object[]), and an EjbServiceException gives way to its
 * cause.
 */
public abstract class BaseServiceHandler implements InvocationHandler {

    protected abstract Object invoke(Method method, Object args[]) throws EjbServiceException;

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods are answered here and never reach the subclass invoke.
        if (method.getDeclaringClass() == Object.class) {
            String name = method.getName();
            if (name.equals("equals")) {
                // Two proxies are equal only when they share this handler instance.
                return proxy == args[0]
                        || (null != args[0] && Proxy.isProxyClass(args[0].getClass()) && this == Proxy.getInvocationHandler(args[0]));
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else {
                // toString names the handler class, not the service interface.
                return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        try {
            return invoke(method, args);
        } catch (EjbServiceException e) {
            // Rethrowing the cause lets the caller see the service's own exception. A checked
            // cause that the interface method does not declare arrives as
            // UndeclaredThrowableException.
            throw e.getCause();
        }
    }
}
