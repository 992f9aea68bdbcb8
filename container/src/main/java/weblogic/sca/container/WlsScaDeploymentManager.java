/*
 * A singleton that turns a spring context URL into a deployed SCA application. The implementation
 * loads a component model, the engine deploys it and returns a token, and the binding component
 * manager exposes its services. setContainer must run before deploy or undeploy, because both
 * methods read every collaborator from the container.
 */
package weblogic.sca.container;

import java.net.URL;

import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaDeploymentManager;
import weblogic.sca.api.ScaException;
import weblogic.sca.engine.util.WlsScaUtils;

/**
 * Singleton class to manage application model deployment
 *
 */
public class WlsScaDeploymentManager implements ScaDeploymentManager {
    private static String myClsName = WlsScaDeploymentManager.class.getName();

    ScaContainer scaCtr;

    private WlsScaDeploymentManager() {
    }
    // Initialization-on-demand holder idiom
    private static class WlsScaDeploymentManagerHolder {
        private static final WlsScaDeploymentManager INSTANCE = new WlsScaDeploymentManager();
    }
    // Singleton accessor
    public static WlsScaDeploymentManager getInstance() {
        return WlsScaDeploymentManagerHolder.INSTANCE;
    }

    void setContainer(ScaContainer scaCtr) {
        this.scaCtr = scaCtr;
    }

    public ScaComponentToken deploy(URL url) throws ScaException {
        if (null == url) {
            throw new ScaException("Cannot deploy NULL config file!");
        }
        ScaComponentModel compModel = null;
        ScaComponentToken token = null;
        try {
            WlsScaDebugLogger.dbg(myClsName, "deploy(): Parsing spring context file: " + url);
            compModel = scaCtr.getScaImplementation().loadComponentModel(url);
        } catch (ScaException e) {
            WlsScaDebugLogger.dbg(myClsName, "deploy(): Exception during parse url: " + url, e);
            throw e;
        }
        if (null == compModel) {
            throw new ScaException("Cannot deploy NULL model!");
        }
        WlsScaDebugLogger.dbg(myClsName, "Deploy model in the engine");
        //we always get ScaComponentModel from loadComponetModel, so no need to cast
        token = scaCtr.getScaEngine().deploy(compModel);
        
        // If exposure fails, the exception propagates and no token is returned to the caller.
        scaCtr.getScaBindingComponentManager().exposeServices(token);
        WlsScaDebugLogger.dbg(myClsName, "deploy(): Returning token for: " + WlsScaUtils.getConfigFileNameFromToken(token));
        return token;
    }

    public void undeploy(ScaComponentToken token) throws ScaException {
        // Services are revoked before the engine undeploys. If revoking throws, the engine
        // undeploy is not reached.
        scaCtr.getScaBindingComponentManager().revokeServices(token);
        WlsScaDebugLogger.dbg(myClsName, "Undeploy model in the engine");
        scaCtr.getScaEngine().undeploy(token);
    }

}
