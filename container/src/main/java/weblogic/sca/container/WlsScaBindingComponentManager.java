/*
 * Routes SCA services and references to binding components, choosing each component by the local
 * name of the binding element. A lazily created singleton fills a name-to-component map when it is
 * constructed. The container then passes itself in through setContainer, which hands it on to
 * every component. Deployment calls exposeServices for each component token and revokeServices on
 * undeploy. invoke and post resolve a named reference of the token to its first binding and
 * forward the call to that binding's component.
 */
package weblogic.sca.container;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaBindingComponent;
import weblogic.sca.api.ScaBindingComponentManager;
import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.api.ScaReference;
import weblogic.sca.api.ScaService;
import weblogic.sca.binding.ejb.EjbScaBindingComponent;
import weblogic.sca.binding.ws.WsScaBindingComponent;
import weblogic.sca.engine.WlsScaBindingTarget;
import weblogic.sca.engine.util.WlsScaUtils;

/**
 * WLS Binding Component Manager implementation 
 *
 */
public class WlsScaBindingComponentManager implements ScaBindingComponentManager {

    private static String myClsName = WlsScaBindingComponentManager.class.getName();

    ScaContainer scaCtr;
    // Map in which the key is the binding element local name (binding.ws,
    // binding.ejb, ...) and the value is the corresponding WLS SCA Binding
    // Component implementation component
    HashMap<String, ScaBindingComponent> scaBindingComponents =
            new HashMap<String, ScaBindingComponent>(WlsScaBindingTarget.SUPPORTED_BINDINGS.length);

    /**
     * Runs once, when the holder class is first loaded by getInstance, so the map is filled before
     * any caller can use the manager.
     */
    private WlsScaBindingComponentManager() {
        // Initialize all bindings components
        initBindingComponents();
    }
    // Initialization-on-demand holder idiom
    private static class WlsScaBindingComponentManagerHolder {
        private static final WlsScaBindingComponentManager INSTANCE = new WlsScaBindingComponentManager();
    }
    // Singleton accessor
    public static WlsScaBindingComponentManager getInstance() {
        return WlsScaBindingComponentManagerHolder.INSTANCE;
    }

    void setContainer(ScaContainer scaCtr) {
        this.scaCtr = scaCtr;
        // values() visits every map entry, and the object returned by
        // WsScaBindingComponent.getInstance() is stored under two keys. That component is
        // therefore handed the container once per key.
        for (ScaBindingComponent bc : scaBindingComponents.values()) {
            WlsScaDebugLogger.dbg(myClsName, "setContainer for BC: " + bc);
            bc.setContainer(scaCtr);
        }
    }

    public ScaBindingModel parseScaBinding(ScaBinding binding) throws ScaException {
        WlsScaDebugLogger.dbg(myClsName, "parseScaBinding");
        // Parsing is delegated to the component that matches the binding's element name; an
        // unsupported name fails in the lookup before any parsing happens.
        return getMatchingBindingComponent(binding).parseBinding(binding);
    }

    public void exposeServices(ScaComponentToken token) throws ScaException {
        WlsScaDebugLogger.dbg(myClsName, "exposeServices() for app: " + WlsScaUtils.getConfigFileNameFromToken(token));
        // The token must also be a ScaComponentModel, or the cast below throws ClassCastException.
        WlsScaUtils.assertNotNull(token, "Null application - nothing to expose!");
        try {
            Iterator<ScaService> svcItr = ((ScaComponentModel) token).getServices().iterator();
            while (svcItr.hasNext()) {
                ScaService scaSvc = svcItr.next();
                Iterator<ScaBinding> bindingIterator = scaSvc.getBindings().iterator();
                while (bindingIterator.hasNext()) {
                    ScaBinding binding = bindingIterator.next();
                    // Each binding of each service is exposed on its own. A service with both
                    // binding.ws and binding.ejb is exposed twice, once by each component, under
                    // the same name and interface.
                    getMatchingBindingComponent(binding)
                            .exposeService(
                                token,
                                scaSvc.getName(),
                                scaSvc.getJavaInterface(),
                                binding.getModel());
                    // Logged after the call, so only exposures that succeeded appear in the log.
                    WlsScaDebugLogger.dbg(myClsName, "Exposing service: " + scaSvc.getName() + " with interface: " +
                                                     scaSvc.getJavaInterface() + " using binding: " +
                                                     binding.getElement().getTagName());
                }
            }
        } catch (ScaException se) {
            WlsScaDebugLogger.dbg(myClsName, "Exception in exposeServices()", se);
            // Service or binding exposure failure:  revoke all previously
            // exposed services for this app
            revokeServices(token);
            // Only a ScaException takes this rollback path; an unchecked exception from a
            // component propagates without the revoke.
            throw se;
        }
    }

    @Override
    public void revokeServices(ScaComponentToken token) throws ScaException {
        WlsScaDebugLogger.dbg(myClsName, "revokeServices() for app: " + WlsScaUtils.getConfigFileNameFromToken(token));
        WlsScaUtils.assertNotNull(token, "Null application - nothing to revoke!");
        // Blindly do revokeServices for each BC.
        for (ScaBindingComponent bc: scaBindingComponents.values()) {
            WlsScaDebugLogger.dbg(myClsName, "revokeServices() for bc: " + bc);
            // Each component receives the token whether or not it exposed anything for it. A
            // ScaException from one component ends the loop and skips the components after it.
            bc.revokeServices(token);
        }
    }

    public ScaMessage<Object> invoke(
            ScaComponentToken token,
            String referenceName,
            Method method,
            ScaMessage<Object> msg,
            Object context) throws ScaException {
        return referenceInvoker(token, referenceName, method, msg, context);
    }

    public void post(
            ScaComponentToken token,
            String referenceName,
            Method method,
            ScaMessage<Object> msg,
            Object context) throws ScaException {
        // Uses the same lookup and dispatch as invoke; the component's reply is discarded.
        referenceInvoker(token, referenceName, method, msg, context);
    }

    // Initialize the set of supported bindings
    private void initBindingComponents() {
        // binding.sca is served by the WS binding component
        scaBindingComponents.put("binding.sca", WsScaBindingComponent.getInstance());
        scaBindingComponents.put("binding.ws", WsScaBindingComponent.getInstance());
        scaBindingComponents.put("binding.ejb", EjbScaBindingComponent.getInstance());
    }

    private ScaMessage<Object> referenceInvoker(
            ScaComponentToken token,
            String referenceName,
            Method method,
            ScaMessage<Object> msg,
            Object context) throws ScaException {
        WlsScaDebugLogger.dbg(myClsName, "referenceInvoker() for app: " + WlsScaUtils.getConfigFileNameFromToken(token));
        // References are searched in model order, and names are compared exactly. A null
        // referenceName throws NullPointerException at the first reference.
        Iterator<ScaReference> refItr = ((ScaComponentModel) token).getReferences().iterator();
        while (refItr.hasNext()) {
            ScaReference ref = refItr.next();
            if (referenceName.equals(ref.getName())) {
                // Found the right reference - now use its first binding
                WlsScaDebugLogger.dbg(
                        myClsName,
                        "referenceInvoker() ref: " + referenceName + " on method: " + method.getName() + " with (SOA) context : " + context);
                Iterator<ScaBinding> bindingIterator = ref.getBindings().iterator();
                // A matching reference with no bindings is passed over and the search continues.
                // For a reference whose bindings are binding.ejb and then binding.ws, the EJB
                // component is invoked and the WS one is ignored.
                if (bindingIterator.hasNext()) {
                    ScaBinding binding = bindingIterator.next();
                    // The context value is only logged; the component receives just the method,
                    // the message and the binding model.
                    return getMatchingBindingComponent(binding).invokeReference(method, msg, binding.getModel());
                }
            }
        }
        // Reached when no reference has that name, or when every reference with that name has no
        // binding.
        throw new ScaException("No matching reference: " + referenceName);
    }

    private ScaBindingComponent getMatchingBindingComponent(ScaBinding scaBinding) throws ScaException {
        WlsScaUtils.assertNotNull(scaBinding, "Null binding!");
        WlsScaUtils.assertNotNull(scaBinding.getElement(), "Null element in binding!");
        // The element's local name is the map key, so a prefixed element such as sca:binding.ws
        // still resolves as binding.ws. A DOM node built without namespace support has a null
        // local name, and the next lookup rejects it.
        return getMatchingBindingComponent(scaBinding.getElement().getLocalName());
    }

    private ScaBindingComponent getMatchingBindingComponent(String bindingName) throws ScaException {
        WlsScaUtils.assertNotNull(bindingName, "Null binding name!");
        ScaBindingComponent ret = scaBindingComponents.get(bindingName);
        // A name missing from the map, such as binding.jms, is rejected here with the
        // unsupported-binding message.
        WlsScaUtils.assertNotNull(ret, "Unsupported binding element: " + bindingName);
        WlsScaDebugLogger.dbg(myClsName, "Returning BindingComponent: " + ret + " for binding: " + bindingName);
        return ret;
    }
}
