package weblogic.sca.binding.ejb.reference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.NoSuchObjectLocalException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.binding.ejb.EjbScaBindingModel;
import weblogic.sca.binding.ejb.utils.MethodHelper;
import weblogic.sca.engine.util.WlsScaMessage;

/**
 * Implementation of the EjbReference interface.  The EJB is looked up in JNDI under the binding uri and
 * invoked using reflection.  If the lookup yields an EJB 2.x home interface, create() is invoked on it
 * to obtain the bean.
 */
public class EjbReferenceImpl implements EjbReference {

    private final String displayName;

    private final EjbScaBindingModel binding;

    /**
     * Null until the first invoke. It is cleared again when the bean proves stale, which forces a
     * fresh lookup.
     */
    private volatile Object resolvedEjb = null;

    public EjbReferenceImpl(String displayName, EjbScaBindingModel binding) {
        this.displayName = displayName;
        this.binding = binding;
    }

    public ScaMessage<Object> invoke(Method method, ScaMessage<Object> msg) throws ScaException {
        // Calls from outside start with one retry allowed.
        return invoke(method, msg, true);
    }

    public ScaMessage<Object> invoke(Method method, ScaMessage<Object> msg, boolean isRetry) throws ScaException {

        Object result = null;

        // Look up the EJB from JNDI.  Assume that the interface that we're going to be invoking against has the same
        // method signature as the Java interface that the developer declared in this reference in the composite
        // file.

        Object ejb = getEjb();
        Method invokedMethod;
        try {
            // The method is found among the public methods of the bean's runtime class, by name
            // and parameter types. A same-named method with other parameter types is not matched.
            invokedMethod =
                    ejb.getClass().getMethod(method.getName(), method.getParameterTypes());
        }
        catch (NoSuchMethodException ex) {
            // The signature in the message is built from the argument values, not from the
            // declared parameter types.
            throw new ScaException("Error: " + displayName +
                                   ": Target EJB does not implement a method with signature: " +
                                   MethodHelper.getSignature(method.getName(),
                                                             msg.getValues()));
        }
        try {
            result = invokedMethod.invoke(ejb, msg.getValues());
            // A non-void method that returns null gives the same null as a void method.
            if (null == result) {
                return null;  //for void methods
            }
            else {
                final ScaMessage<Object> returnValue = new WlsScaMessage<Object>();
                returnValue.setValues(new Object[]{result});
                return returnValue;
            }
        }
        catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            // The retry happens only on the first attempt and only for a NoSuchObjectException.
            // The nested call passes false, so there is at most one retry. Clearing resolvedEjb
            // makes it look the bean up again, and call create() again for a home.
            if (isRetry && isRetryCandidate(cause)) {
                // Our reference to the EJB is stale. Force look up
                // of a new reference from jndi and retry operation.
                // Retry once only.
                resolvedEjb = null;
                return invoke(method, msg, false);
            }

            throw new ScaException("Error: " + displayName + ": Exception invoking method " +
                                   MethodHelper.getSignature(method.getName(),
                                                             msg.getValues()) + " :",
                                   cause);
        }
        catch (IllegalAccessException ex) {
            throw new ScaException("Error: " + displayName + ": Exception invoking method " +
                                   MethodHelper.getSignature(method.getName(),
                                                             msg.getValues()) + " :",
                                   ex);
        }
    }

    private boolean isRetryCandidate(Throwable t) {
        // A local EJB throws NoSuchObjectLocalException itself, with no cause to unwrap.
        if (t instanceof NoSuchObjectLocalException) {
            return true;
        }
        // An EJBException is unwrapped through getCausedByException first and falls back to
        // getCause. Other wrapper types are not unwrapped.
        if (t instanceof EJBException) {
            EJBException ejbException = (EJBException) t;
            t = ejbException.getCausedByException();
            if (t == null) {
                // Get inner exception for local EJB
                t = ejbException.getCause();
            }
        }

        // Exception could be a NoSuchObjectException with local or remote EJB
        if (t instanceof NoSuchObjectException) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Return the stored ejb (or resolved ejb if not already stored).
     */
    private synchronized Object getEjb() throws ScaException {

        Object ejb = resolvedEjb;
        if (ejb == null) {
            ejb = resolveEjb();
            resolvedEjb = ejb;
        }
        assert (ejb != null);
        return ejb; // this will never be null because exception will be thrown
    }

    /**
     * Resolve the ejb, creating a bean instance if the lookup yields an EJB 2.x home
     */
    private Object resolveEjb() throws ScaException {
        Object ejb = lookupEjb();

        // The test uses the runtime class of the lookup result. An EJB 3 bean is returned as
        // looked up.
        if (EJBHome.class.isAssignableFrom(ejb.getClass()) ||
            EJBLocalHome.class.isAssignableFrom(ejb.getClass())) {
            // we are pointing to an EJB 2.x home interface.  We should invoke the create() method so we have a valid
            // bean instance to work with.
            try {
                // A null parameter-type array and a null argument array both mean a no-arg call.
                ejb = ejb.getClass().getMethod("create", null).invoke(ejb, null);
                if (ejb == null) {
                    throw new ScaException("Error: " + displayName +
                                           ": Invoking create() on EJB 2.x home interface returned null");
                }
            }
            catch (NoSuchMethodException ex) {
                // The ejb variable still holds the home here, so the listed methods are the home's
                // methods.
                throw new ScaException("Error: " + displayName + ": Resolved EJB implements an EJB 2.x home interface " +
                                       "but it doesn't define a no arg create() method.  Available methods: " +
                                       MethodHelper.getAvailableMethodSignatures(ejb.getClass()));
            }
            catch (InvocationTargetException ex) {
                throw new ScaException("Error: " + displayName + ": Exception invoking home.create() :", ex.getCause());
            }
            catch (IllegalAccessException ex) {
                throw new ScaException("Error: " + displayName + ": Exception invoking home.create() :", ex);
            }

        }
        return ejb;
    }

    /**
     * Find the ejb in JNDI
     */
    private Object lookupEjb() throws ScaException {
        try {
            // Each lookup uses a new InitialContext with the default environment.
            Context flat = new InitialContext();
            try {
                return flat.lookup(binding.getUri());
            }
            finally {
                flat.close();
            }
        }
        catch (NamingException e) {
            throw new ScaException("Error: " + displayName + ": Unable to resolve EJB reference with JNDI name " +
                                   binding.getUri() + ": ", e);
        }
    }


}
