/*
 * Builds one shared SCA container by wiring together the deployment manager, binding component
 * manager, implementation and engine singletons, and exposes them through getters. The first call
 * to getInstance builds it; the context listener supplies the servlet context later.
 */
package weblogic.sca.container;

import java.net.URL;

import javax.servlet.ServletContext;

import weblogic.sca.api.ScaBindingComponentManager;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaDeploymentManager;
import weblogic.sca.api.ScaEngine;
import weblogic.sca.api.ScaImplementation;
import weblogic.sca.engine.WlsScaImplementation;

/**
 * Singleton class to hold SCA Container
 *
 */
public class WlsScaContainer implements ScaContainer {
    ServletContext svltCtx;
    ScaImplementation scaImpl;
    ScaEngine scaEngine;
    ScaDeploymentManager scaDeplMgr;
    ScaBindingComponentManager scaBCMgr;
    public URL springCtxFile;

    private WlsScaContainer() {
        initScaContainer();
    }

    // Initialization-on-demand holder idiom
    private static class WlsScaContainerHolder {
        private static final WlsScaContainer INSTANCE = new WlsScaContainer();
    }

    // Singleton accessor
    public static WlsScaContainer getInstance() {
        return WlsScaContainerHolder.INSTANCE;
    }

    protected void setServletContext(ServletContext svltCtx) {
        this.svltCtx = svltCtx;
    }

    public ServletContext getServletContext() {
        return this.svltCtx;
    }

    public ScaImplementation getScaImplementation() {
        return this.scaImpl;
    }

    public ScaEngine getScaEngine() {
        return this.scaEngine;
    }

    public ScaDeploymentManager getScaDeploymentManager() {
        return this.scaDeplMgr;
    }

    public ScaBindingComponentManager getScaBindingComponentManager() {
        return this.scaBCMgr;
    }

    private void initScaContainer() {
        // Both managers receive the container before the engine exists, so getScaEngine still
        // returns null while their setContainer calls run.
        this.scaDeplMgr = WlsScaDeploymentManager.getInstance();
        ((WlsScaDeploymentManager) this.scaDeplMgr).setContainer(this);
        this.scaBCMgr = WlsScaBindingComponentManager.getInstance();
        ((WlsScaBindingComponentManager) this.scaBCMgr).setContainer(this);
        this.scaImpl = WlsScaImplementation.getInstance();
        // The engine is created with the binding component manager, the same object that later
        // exposes and revokes services.
        this.scaEngine = this.scaImpl.createScaEngine(this.scaBCMgr);
    }
}
