/*
 * Ties the SCA container to a web application's life cycle. On start it fetches the shared
 * deployment manager, sets the servlet context and attaches a handler to the root logger. It then
 * deploys every META-INF/jsca/spring-context.xml visible to the context class loader and registers
 * MBeans for the resulting tokens. On shutdown, or when start fails after the deployment manager
 * was fetched, it undeploys those tokens, unregisters the MBeans and removes the handler. The
 * tokens vector is the state shared between the two phases.
 */
package weblogic.sca.container;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaException;
import weblogic.sca.container.mbeans.ScaMBeansUtil;
import weblogic.sca.engine.util.WlsScaUtils;

/**
 * Context Listener
 *   Detects and deploys spring context files and exposes appropriate MBeans
 *
 */
public class WlsScaContextListener implements ServletContextListener {
    private static String myClsName = WlsScaContextListener.class.getName();
        
    private final String SCA_CONTEXT_DIR = "META-INF/jsca/";
    private final String SCA_CONTEXT_CONFIG_FILENAME = "spring-context.xml";

    private WlsScaDeploymentManager deplMgr;
    /**
     * Tokens are kept in deployment order, and undeploy walks them in that same order.
     */
    private Vector<ScaComponentToken> tokens = new Vector<ScaComponentToken>();
    private ScaMBeansUtil mbeansUtil;
    private WlsScaLoggingHandler logHdlr = new WlsScaLoggingHandler();
    
    public WlsScaContextListener() {
    }

    // public accessors for ServletConextListener
    public void contextInitialized(ServletContextEvent scev) {
        WlsScaDebugLogger.dbg(myClsName, "contextInitialized(): Initializing WLS SCA Container");
        // Set only after deployment and MBean registration complete. Any exception, checked or
        // unchecked, leaves it false so that the finally block cleans up.
        boolean initialized = false;
        try {
            initScaContainer(scev.getServletContext());
            deploy();
            // MBeans are registered only when at least one application deployed; otherwise
            // mbeansUtil stays null.
            if (tokens.size() > 0) {
                mbeansUtil = 
                    new ScaMBeansUtil(tokens.toArray(new ScaComponentToken[tokens.size()]));
                mbeansUtil.registerMBeans();
                WlsScaDebugLogger.dbg(myClsName, "Registered MBeans");
            }
            initialized = true;
        } catch (ScaException scae) {
            WlsScaDebugLogger.dbg(myClsName, "Exception in contextInitialized()", scae);
            // The cause, when there is one, is rethrown in place of the ScaException wrapper, so
            // the servlet container reports the underlying error.
            Throwable cause = scae.getCause();
            if (null != cause) {
                throw new RuntimeException(cause);
            }
            throw new RuntimeException(scae);
        } catch (IOException ioe) {
            WlsScaDebugLogger.dbg(myClsName, "Exception in contextInitialized()", ioe);
            throw new RuntimeException(ioe);
        } finally {
            // A failed start gets no contextDestroyed, so what it deployed, registered and added
            // is released here.
            if (!initialized && null != deplMgr) {
                contextDestroyed(scev);
            }
        }
        WlsScaDebugLogger.dbg(myClsName, "contextInitialized() completed successfully");
    }

    public void contextDestroyed(ServletContextEvent scev) {
        try {
            // Undeploying throws if initialization never set deplMgr.
            undeploy();
        } catch (ScaException scae) {
            WlsScaDebugLogger.dbg(myClsName, "Exception in contextDestroyed()", scae);
            Throwable cause = scae.getCause();
            if (null != cause) {
                throw new RuntimeException(cause);
            }
            throw new RuntimeException(scae);
        } finally {
            // MBeans and the log handler go even when undeploying failed.
            if (null != mbeansUtil)
                mbeansUtil.unregisterMBeans();
            WlsScaDebugLogger.dbg(myClsName, "Unregistered MBeans");

            // Remove the log handler
            Logger rootLogger = Logger.getLogger("");
            // Removes the same handler instance that initScaContainer added. Removing a handler
            // that was never added does nothing.
            rootLogger.removeHandler(logHdlr);
        }
        WlsScaDebugLogger.dbg(myClsName, "contextDestroyed() completed successfully");
    }

    // one-time SCA Container initialization
    private void initScaContainer(ServletContext ctx) {
        // Initialize SCA Container
        deplMgr = (WlsScaDeploymentManager)
                  WlsScaContainer.getInstance().getScaDeploymentManager();
        WlsScaContainer.getInstance().setServletContext(ctx);

        Logger rootLogger = Logger.getLogger("");
        // Every record that reaches the root logger is forwarded to the server log through logHdlr
        // until contextDestroyed removes it.
        rootLogger.addHandler(logHdlr);
    }

    // locate and deploy all SCA applications visible to the context class loader
    private void deploy() throws ScaException, IOException {
        if (null == deplMgr) {
            throw new ScaException("Deployment Manager not initialized!");
        }
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
                        
        // getResources returns one URL for each class-path entry that contains the file. Each jar
        // or directory holding META-INF/jsca/spring-context.xml is therefore deployed as its own
        // application.
        Enumeration urls = ldr.getResources(SCA_CONTEXT_DIR + SCA_CONTEXT_CONFIG_FILENAME);
        WlsScaDebugLogger.dbg(myClsName, "Deploying SCA applications ...");
        while (urls.hasMoreElements()) {
            URL url = (URL) urls.nextElement();
            ScaComponentToken token = deplMgr.deploy(url);
            // A null token is skipped and is never undeployed. If a later deploy throws, the
            // tokens already added stay in the vector for the cleanup in contextInitialized.
            if (null != token) {
                tokens.addElement(token);
                String app = WlsScaUtils.getConfigFileNameFromToken(token);
                WlsScaDebugLogger.dbg(myClsName, "Deployed SCA app: " + app);
            }
        }
        WlsScaDebugLogger.dbg(myClsName, "deploy() completed successfully");
    }

    // undeploy all SCA applications previously deployed
    private void undeploy() throws ScaException {
        // The cleanup in contextInitialized runs only once deplMgr is set, so this path is reached
        // by a direct contextDestroyed after an early failure.
        if (null == deplMgr) {
            WlsScaDebugLogger.dbg(myClsName, "Deployment Manager not initialized!");
            throw new ScaException("Deployment Manager not initialized!");
        }
        WlsScaDebugLogger.dbg(myClsName, "Undeploying SCA applications ...");

        ScaException failure = null;
        Iterator<ScaComponentToken> itr = tokens.iterator();
        while (itr.hasNext()) {
            ScaComponentToken token = itr.next();
            try {
                deplMgr.undeploy(token);
            } catch (ScaException e) {
                // The first failure is thrown once the tokens after it are undeployed too.
                if (null == failure) failure = e;
                continue;
            }
            String app = WlsScaUtils.getConfigFileNameFromToken(token);
            // Logged only for tokens that undeployed without error.
            WlsScaDebugLogger.dbg(myClsName, "Undeployed SCA app: " + app);
        }
        if (null != failure) throw failure;
        WlsScaDebugLogger.dbg(myClsName, "undeploy() completed successfully");
    }
}
