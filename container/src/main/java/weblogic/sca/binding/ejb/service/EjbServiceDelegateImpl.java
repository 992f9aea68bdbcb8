/*
 * Carries EJB-side calls into the SCA engine. Each call first checks that the owning service is
 * started, then wraps the arguments in a message and sends it to the message processor for the
 * component and service name. The first response value is returned. Engine failures are
 * translated: a cause that the method declares passes through inside EjbServiceException, and any
 * other cause becomes an EJBException. init must run before any invoke, or the null fields fail.
 */
package weblogic.sca.binding.ejb.service;

import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;

import javax.ejb.EJBException;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.api.ScaMessageProcessor;
import weblogic.sca.binding.ejb.utils.MethodHelper;
import weblogic.sca.engine.util.WlsScaMessage;

/**
 * Implement the actual delegate method by invoking the wls sca handler
 */
public class EjbServiceDelegateImpl implements EjbServiceDelegate {

    private EjbService service;

    private ScaMessageProcessor reactor;

    private ScaComponentToken component;

    private Class javaInterface;


    /**
     * Called once by Ejb3ServiceImpl's constructor. Being final, a generated subclass cannot
     * change it.
     */
    final void init(EjbService service, ScaMessageProcessor reactor,
                    ScaComponentToken component, Class javaInterface) {
        this.reactor = reactor;
        this.component = component;
        this.service = service;
        this.javaInterface = javaInterface;
    }

    /**
     * Invokes the service method identified by name and parameter types
     * on the service's java interface.
     */
    public Object invoke(String javaMethodName, Class[] javaParameterTypes,
                         Object[] parameters) throws EjbServiceException {
        try {
            if (!service.isStarted()) {
                // Wrapped below as an EJBException around a NoSuchObjectException. This is the
                // shape that EjbReferenceImpl.isRetryCandidate treats as a stale reference.
                throw new NoSuchObjectException("The EJB service " + service.getDisplayName() + " is currently stopped.");
            }
            Method method = null;
            try {
                // The method is resolved on the service interface by name and parameter types, not
                // taken from the caller's class.
                method = javaInterface.getMethod(javaMethodName, javaParameterTypes);
            }
            catch (NoSuchMethodException e) {
                throw new EJBException("Error: " + service.getDisplayName() + ": No matching method: " +
                                       MethodHelper.getSignature(javaMethodName, parameters) + " found on class: " +
                                       javaInterface.getName() + ". Available methods: " +
                                       MethodHelper.getAvailableMethodSignatures(javaInterface));
            }
            return doInvoke(method, parameters);
        }
        catch (EjbServiceException e) {
            // don't wrap the exception we are throwing
            throw e;
        }
        catch (Exception ex) {
            final Throwable t;
            if (ex instanceof EJBException) {
                // An EJBException raised above, such as the no-matching-method error, is kept
                // as-is. Only other exceptions get a new EJBException wrapper.
                t = ex;
            }
            else {
                t = new EJBException(ex);
            }

            throw new EjbServiceException(t);
        }
    }


    public Object invoke(Method m, Object[] parameters)
            throws EjbServiceException {
        if (!service.isStarted()) {
            // Unlike the name-based path, a stopped service here raises a plain unchecked
            // EJBException, with no NoSuchObjectException inside.
            throw new EJBException("The EJB service " + service.getDisplayName() + " is currently stopped");
        }
        return doInvoke(m, parameters);
    }

    private Object doInvoke(Method m, Object[] parameters)
            throws EjbServiceException {
         try {
            ScaMessage<Object> msg = new WlsScaMessage<Object>();
            msg.setValues(parameters);
            ScaMessage<Object> response = reactor.invoke(component, service.getServiceName(), m,
                                                         msg, null);
            // A null or empty response, as for void methods, yields null. Otherwise only element 0
            // is returned.
            if (null == response || 0 == response.getValues().length) {
                return null;
            }
            else {
                return response.getValues()[0];
            }
         }
         catch (ScaException sex) {
             ScaException pe = sex;

             // Find the innermost ScaException
             while (pe.getCause() instanceof ScaException) {
                 pe = (ScaException) pe.getCause();
             }

             Throwable cause = pe.getCause();

             if (null != cause) {
                 // Exceptions declared by the method are passed through to the caller
                 for (Class t : m.getExceptionTypes()) {
                     // If the method declares IOException, the caller receives
                     // EjbServiceException(IOException). Otherwise it receives an EJBException
                     // carrying B's message.
                     if (t.isAssignableFrom(cause.getClass()) ) {
                         throw new EjbServiceException(cause);
                     }
                 }
             }

             if (cause instanceof Exception) {
                 throw new EJBException(pe.getMessage(), (Exception)cause);
             }
             else {
                 // EJBException only accepts an Exception as its cause, so an Error or a null
                 // cause is attached through initCause instead.
                 EJBException ejbException = new EJBException(pe.getMessage());
                 ejbException.initCause(cause);
                 throw ejbException;
             }
         }
    }
}
