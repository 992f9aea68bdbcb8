/*
 * Publishes one SCA service in JNDI so that EJB clients can call it. The constructor builds the
 * delegate that carries calls into the SCA engine. start() binds a dynamic proxy, wrapped in an
 * AggregatableOpaqueReference, under the binding uri. For remote bindings, start() also binds the
 * delegate itself under a derived internal name. stop() undoes these steps in reverse. The started
 * flag enforces strict start/stop alternation, and the delegate reads it through isStarted() to
 * refuse calls while the service is stopped.
 */
package weblogic.sca.binding.ejb.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.ejb.container.internal.AggregatableOpaqueReference;
import weblogic.rmi.extensions.server.ServerHelper;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ejb.EjbScaBindingModel;
import weblogic.sca.util.WeblogicScaLogger;

/**
 * This service class is responsible for binding the callback function for invoking the service to JNDI
 */
public class Ejb3ServiceImpl implements EjbService {

    private final Logger LOGGER = Logger.getLogger(getClass().getName());

    private final String serviceName;

    private final String displayName;

    private final Class javaInterface;

    private final String uri;

    private boolean started = false;

    private final boolean isRemote;

    private final EjbServiceDelegate delegate;

    public Ejb3ServiceImpl(ScaComponentToken token, String serviceName, String displayName,
                              Class javaInterface, EjbScaBindingModel binding,
                              ScaContainer container) throws ScaException {
        this.serviceName = serviceName;
        this.displayName = displayName;
        this.javaInterface = javaInterface;
        this.uri = binding.getUri();
        this.isRemote = binding.isRemote();
        // The delegate receives this instance before construction finishes. It keeps it to call
        // getServiceName, getDisplayName and isStarted on later invocations.
        this.delegate = getEjbServiceDelegate(token, container, binding);
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDisplayName() {
        return displayName;
    }

    private Object getServiceProxy() {
        InvocationHandler h = null;
        // The local handler is chosen only when the binding is not remote and the interface does
        // not extend Remote. A non-remote binding whose interface extends Remote still gets the
        // remote handler.
        if (!isRemote && !Remote.class.isAssignableFrom(javaInterface)) {
            h = new Ejb3LocalServiceHandler(delegate);
        }
        else {
            h = new Ejb3RemoteServiceHandler(delegate);
        }

        // The proxy is defined in the interface's own class loader and implements only that
        // interface.
        return Proxy.newProxyInstance(javaInterface.getClassLoader(), new Class[]{javaInterface}, h);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() throws ScaException {
        if (started) {
            throw new IllegalStateException("Service already started!");
        }
        LOGGER.fine(WeblogicScaLogger.logInfoStartingEJBServiceBinding(displayName));
        if (isRemote) {
            // For a uri of "ejb21Service", the delegate is bound as "ejb21Service_WL". If this
            // bind fails, the exception leaves start with nothing bound.
            bind(getInternalJndiName(uri), delegate);
        }

        // Bind a reference wrapping the service proxy under the user's uri
        final AggregatableOpaqueReference ref = new AggregatableOpaqueReference(uri, javaInterface.getName(), getServiceProxy());
        try {
            bind(uri, ref);
        }
        catch (ScaException e) {
            // stop() is refused while started is false, so the remote delegate is released here.
            if (isRemote) {
                unbind(getInternalJndiName(uri));
                unexport(delegate);
            }
            throw e;
        }
        // The flag is set only after every bind succeeds. A failed start therefore reports
        // isStarted() false, and EjbScaBindingComponent.revokeServices skips stop() for it.
        started = true;
    }

    public void stop() throws ScaException {
        if (!started) {
            throw new IllegalStateException("Service not started!");
        }
        LOGGER.fine(WeblogicScaLogger.logInfoStoppingEJBServiceBinding(displayName));
        // Remote services also have the delegate bound under the internal name and exported via RMI
        if (isRemote) {
            unbind(getInternalJndiName(uri));
            unexport(delegate);
        }
        // unbind and unexport only log their failures, so stop always reaches the reset of started
        // below.
        unbind(uri);

        started = false;
    }

    private void bind(String jndiName, Object obj) throws ScaException {
        try {
            // A new InitialContext is created for each bind. A NamingException, such as the name
            // already being in use, becomes a ScaException.
            Context fic = new InitialContext();
            fic.bind(jndiName, obj);
        }
        catch (NamingException e) {
            throw new ScaException("Error: " + displayName + ": Exception binding EJB service to JNDI: ", e);
        }
    }

    private void unbind(String jndiName) throws ScaException {
        try {
            Context fic = new InitialContext();
            fic.unbind(jndiName);
        }
        catch (NamingException e) {
            // The failure is logged and not thrown, so the remaining cleanup steps in stop() and
            // start() still run.
            LOGGER.warning(WeblogicScaLogger.logErrorUnbindingEJBServiceFromJNDI(displayName, e));
        }
    }

    private void unexport(Remote remote) {
        try {
            // Passing the delegate here compiles only because EjbServiceDelegate is a Remote type.
            ServerHelper.unexportObject(remote, true, true);
        }
        catch (RemoteException e) {
            LOGGER.warning(WeblogicScaLogger.logErrorUnexportingRemoteServiceBindingFromRMI(displayName, e));
        }
    }

    private String getInternalJndiName(final String userJndiName) {
        return userJndiName + "_WL";
    }

    private EjbServiceDelegate getEjbServiceDelegate(final ScaComponentToken token, final ScaContainer container,
                                                       final EjbScaBindingModel binding)
            throws ScaException {
        final EjbServiceDelegateImpl serviceDelegateImpl = getServiceDelegateImpl(binding);
        serviceDelegateImpl.init(this, container.getScaEngine(), token, javaInterface);
        return serviceDelegateImpl;
    }

    private EjbServiceDelegateImpl getServiceDelegateImpl(EjbScaBindingModel binding) throws ScaException {
        // Without a dispatch policy the plain delegate is used. With one, a generated subclass is
        // loaded, with an rmic stub built for that policy.
        if (binding.getDispatchPolicy() == null) {
            return new EjbServiceDelegateImpl();
        }
        else {
            return EjbServiceDelegateGenerator.getServiceDelegateImpl(binding);
        }
    }
}
