/*
 * Tests the container's context listener and its log bridge: a context file that fails to parse
 * aborts startup with the parse error as cause, shutting down before any deploy fails, records
 * forwarded by the bridge reach the server logger once, and binding validation errors carry their
 * catalog text. Tests that swap the context class loader or add log handlers put them back in
 * finally blocks, so later tests see the original state.
 */
package weblogic.sca.container;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.beans.factory.BeanDefinitionStoreException;

import weblogic.logging.LoggingHelper;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ws.model.WSBindingModel;
import weblogic.servlet.internal.WebAppServletContext;

public class WlsScaContextListenerTest {

    /**
     * Each call builds a fresh servlet context for /test; the listener gets one event when it
     * starts and a separate one when it is destroyed.
     */
    static ServletContextEvent event() {
        return new ServletContextEvent(new WebAppServletContext("/test", "test.war"));
    }

    @Test
    public void aContextFileThatFailsToDeployFailsTheStartWithItsCause() throws Exception {
        // The listener finds its context files through the thread's context class loader, so
        // putting the /failing/ resource directory in front makes it load the broken file there;
        // the old loader as parent keeps the rest of the classpath reachable.
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        URL failing = getClass().getResource("/failing/");
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { failing }, old));
        WlsScaContextListener listener = new WlsScaContextListener();
        try {
            listener.contextInitialized(event());
            fail();
        } catch (RuntimeException e) {
            // 2161000 is the catalog id for an element missing a required attribute, so the cause
            // is the Spring parse failure of that file.
            assertTrue(e.getCause() instanceof BeanDefinitionStoreException);
            assertTrue(e.getCause().getMessage().contains("2161000"));
        } finally {
            // Restored before contextDestroyed, so teardown and later tests both use the normal
            // loader again.
            Thread.currentThread().setContextClassLoader(old);
            listener.contextDestroyed(event());
        }
    }

    @Test
    public void undeployBeforeDeployFails() {
        try {
            // This listener never initialized, so it has no deployment manager, and destroy wraps
            // the resulting ScaException in a RuntimeException.
            new WlsScaContextListener().contextDestroyed(event());
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ScaException);
            assertEquals("Deployment Manager not initialized!", e.getCause().getMessage());
        }
    }

    @Test
    public void recordsReachTheServerLogOnceAndCatalogMessagesGiveTheirTexts() throws Exception {
        final List<String> serverLog = new Vector<String>();
        Handler capture = new Handler() {
            public void publish(LogRecord record) {
                serverLog.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The bridge sits on the root logger, so records from any application logger pass through
        // it; the capture handler sits on the server logger to see what the bridge forwards.
        WlsScaLoggingHandler bridge = new WlsScaLoggingHandler();
        LoggingHelper.getServerLogger().addHandler(capture);
        Logger.getLogger("").addHandler(bridge);
        try {
            Logger.getLogger("some.application").warning("forwarded once");
        } finally {
            Logger.getLogger("").removeHandler(bridge);
            LoggingHelper.getServerLogger().removeHandler(capture);
        }
        // Exactly one record shows the warning reached the server logger a single time, not once
        // per handler path.
        assertEquals(1, serverLog.size());
        assertEquals("forwarded once", serverLog.get(0));

        WSBindingModel model = new WSBindingModel();
        // 1.3 lies outside the allowed set [1.1, 1.2], so validate must reject it with the
        // formatted catalog text, which includes the list of valid values.
        model.setSoapVersion("1.3");
        try {
            model.validate();
            fail();
        } catch (ScaException e) {
            assertEquals("The soap version 1.3 was not valid.  Valid values are: [1.1, 1.2].", e.getMessage());
        }
    }
}
