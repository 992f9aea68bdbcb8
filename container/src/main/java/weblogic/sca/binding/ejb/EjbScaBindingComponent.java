package weblogic.sca.binding.ejb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.w3c.dom.Element;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaBindingComponent;
import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.binding.ejb.reference.EjbReference;
import weblogic.sca.binding.ejb.reference.EjbReferenceFactory;
import weblogic.sca.binding.ejb.service.EjbService;
import weblogic.sca.binding.ejb.service.EjbServiceFactory;
import weblogic.sca.util.WeblogicScaLogger;

/**
 *  <p>This class implements the ScaBindingComponent interface and provides support for
 *  exposing SCA services as EJBs and invoking SCA references against EJBs looked up in JNDI.
 *  References can point to EJB 3 beans or to EJB 2.x home interfaces.</p>
 *
 *  <p>To use this binding, set up the ejb element in your composite file.
 *  <code>
 *     &lt;ejb:binding.ejb name="EJB21InterfaceService"
 *                                 uri="ejb21Service" dispatchPolicy="ejb21DispatchClass"/&gt;
 *  </code></p>
 *   The uri attribute is required and designates the JNDI name used to expose or look up the EJB.
 *   The optional name attribute names the binding configuration. The optional dispatchPolicy attribute
 *   causes an RMI stub to be generated with that dispatch policy.
 *
 */
public class EjbScaBindingComponent implements ScaBindingComponent {

    /**
     * The logger is named after the runtime class of the single instance.
     */
    private final Logger LOGGER = Logger.getLogger(getClass().getName());

    // component token - list of EjbService instances

    private final Map<ScaComponentToken, List<EjbService>> serviceMap =
            new HashMap<ScaComponentToken, List<EjbService>>();

    /**
     * One EjbReference is cached per uri and shared by every binding with that uri. The display
     * name and binding model of the first binding to use the uri are the ones kept.
     */
    private final Map<String, EjbReference> referenceMap =
            new HashMap<String, EjbReference>();

    private ScaContainer container;

    /**
     * The private constructor means the only instance is the one returned by getInstance().
     */
    private EjbScaBindingComponent() {}

    /**
     * The holder class is loaded, and INSTANCE created, on the first call to getInstance(). JVM
     * class initialization makes that creation happen once, even when threads race.
     */
    private static class EjbScaBindingComponentHolder {
        private static final EjbScaBindingComponent INSTANCE = new EjbScaBindingComponent();
    }

    public static EjbScaBindingComponent getInstance() {
        return EjbScaBindingComponentHolder.INSTANCE;
    }

    /**
     * Set the SCA container.
     *
     * @param container
     */
    public void setContainer(ScaContainer container) {
        this.container = container;
    }

    /**
     * Exposes a service of the given component as an EJB, using the given binding model.
     *
     * The created service is registered under the component token and started. If starting fails,
     * all services of the token are revoked.
     *
     * @param token
     * @param serviceName
     * @param serviceInterface
     * @param binding
     * @throws ScaException
     */
    public void exposeService(ScaComponentToken token, String serviceName, Class serviceInterface,
                              ScaBindingModel binding) throws ScaException {

        // Other model types are rejected before anything is created or registered.
        if (!(binding instanceof EjbScaBindingModel)) {
            throw new IllegalArgumentException("Incorrect binding model type! :" + binding);
        }

        final String displayName = getServiceDisplayName(serviceName, binding);
        LOGGER.fine(WeblogicScaLogger.logInfoExposeEJBServiceBinding(displayName));

        final EjbService service = EjbServiceFactory.createEjbService(token, serviceName, displayName,
                                                                      serviceInterface, (EjbScaBindingModel) binding,
                                                                      container);

        // A token can hold several services. Each exposeService call appends one.
        List<EjbService> list = serviceMap.get(token);
        if (null == list) {
            list = new ArrayList<EjbService>();
            serviceMap.put(token, list);
        }
        // The service is registered before start() so that revokeServices below can see it.
        // Because revokeServices stops only started services, the one that failed is not stopped.
        list.add(service);
        try {
            service.start();
        }
        catch (Throwable ex) {
            // A failure revokes every service of the token, including ones started by earlier
            // calls. Throwables other than ScaException, Errors included, are wrapped.
            revokeServices(token);
            if (ex instanceof ScaException) {
                throw (ScaException) ex;
            }
            throw new ScaException("Unexpected error starting EJB service binding: " + displayName, ex);
        }
    }

    /**
     * Stops all started EJB services registered for the given token and forgets them.
     *
     * @param token
     * @throws ScaException
     */
    public void revokeServices(ScaComponentToken token) throws ScaException {
        LOGGER.fine(WeblogicScaLogger.logInfoRevokeEJBServiceForToken(token));
        // An unknown token is only logged, so revoking twice is harmless. If a stop() throws, the
        // remaining services are not stopped and the token stays registered.
        if (serviceMap.containsKey(token)) {
            for (EjbService service : serviceMap.get(token)) {
                if (service.isStarted()) {
                    service.stop();
                }
            }
            serviceMap.remove(token);
        }
        else {
            LOGGER.fine(WeblogicScaLogger.logInfoNoEJBServiceFoundForToken(token));
        }
    }

    /**
     * Invokes the reference through an EjbReference, which is created and cached per uri on first use.
     * The EjbReference looks up the EJB inside of JNDI, stores it, and calls the appropriate method using reflection.
     *
     * @param m The method to invoke
     * @param msg The pre-packaged message container with the arguments in it
     * @param binding The basic metadata read in from the XML file specifying how to invoke the reference
     * @throws ScaException
     */
    public ScaMessage<Object> invokeReference(Method m, ScaMessage<Object> msg,
                                              ScaBindingModel binding) throws ScaException {

        EjbReference impl;
        // Request threads share this single instance, so the map is read and filled under its lock.
        synchronized (referenceMap) {
            impl = referenceMap.get(binding.getUri());
            if (null == impl) {
                // With a null name, the display name has only the uri, as in "binding.ejb(uri:
                // ejb/Foo)". The cast throws ClassCastException for non-EJB models.
                impl = EjbReferenceFactory.createEjbReference(getReferenceDisplayName(null, binding),
                                                              (EjbScaBindingModel) binding);
                referenceMap.put(binding.getUri(), impl);
            }
        }
        return impl.invoke(m, msg);
    }

    /**
     * Creates the binding model from the declaration element in the XML file.
     *
     * @param binding The XML declaration element in the file.
     * @return A ScaBindingModel instance containing the metadata encoded in the declaration.
     * @throws ScaException
     */
    public ScaBindingModel parseBinding(ScaBinding binding) throws ScaException {
        Element element = binding.getElement();

        EjbScaBindingModelImpl impl = new EjbScaBindingModelImpl();

        if (element.hasAttribute("name")) {
            impl.setName(element.getAttribute("name"));
        }

        if (element.hasAttribute("uri")) {
            String uri = element.getAttribute("uri");
            // Only the part after '#' is kept: "corbaname:iiop:host#ejb/Foo" becomes "ejb/Foo".
            // Without a '#', indexOf gives -1 and substring(0) keeps the whole uri.
            if (uri.startsWith("corbaname")) {
                uri = uri.substring(uri.indexOf('#') + 1);
            }
            impl.setUri(uri);
        }

        if (element.hasAttribute("dispatchPolicy")) {
            impl.setDispatchPolicy(element.getAttribute("dispatchPolicy"));
        }

        // A missing uri, or a corbaname uri with nothing after '#', leaves the uri null or empty
        // and is rejected here.
        validateBinding(impl);
        return impl;
    }

    private void validateBinding(EjbScaBindingModel binding) throws ScaException {
        if (null == binding.getUri() || "".equals(binding.getUri())) {
            throw new ScaException("The uri attribute is required for binding.ejb configurations");
        }
    }

    private String getServiceDisplayName(String serviceName, ScaBindingModel binding) {
        return getDisplayName(serviceName, "service", binding);
    }

    private String getReferenceDisplayName(String name, ScaBindingModel binding) {
        return getDisplayName(name, "reference", binding);
    }

    /**
     * With name "Svc", type "service" and uri "ejb/Foo", this builds "binding.ejb(service: Svc,
     * uri: ejb/Foo)".
     */
    private String getDisplayName(String name, String type, ScaBindingModel binding) {
        StringBuffer buf = new StringBuffer();
        buf.append("binding.ejb(");
        if (null != name) {
            buf.append(type).append(": ").append(name).append(", ");
        }
        buf.append("uri: ").append(binding.getUri());
        buf.append(")");
        return buf.toString();
    }
}
