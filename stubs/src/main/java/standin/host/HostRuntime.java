// Stand-in for the host's runtime MBeans: every execute thread works for the application that the
// stand-in host is deploying.
package standin.host;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.management.runtime.ExecuteThread;

public class HostRuntime implements HostRuntimeMBean {
    static final String RUNTIME_SERVICE =
            "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";
    static final String SERVER_RUNTIME = "com.bea:Name=AdminServer,Type=ServerRuntime";
    static final String THREAD_POOL_RUNTIME = "com.bea:Name=ThreadPoolRuntime,Type=ThreadPoolRuntime";

    /**
     * Registers the runtime MBeans in the platform MBean server, once.
     */
    public static synchronized MBeanServer register() throws JMException {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        if (!server.isRegistered(new ObjectName(RUNTIME_SERVICE))) {
            HostRuntime runtime = new HostRuntime();
            for (String name : new String[] { RUNTIME_SERVICE, SERVER_RUNTIME, THREAD_POOL_RUNTIME }) {
                server.registerMBean(runtime, new ObjectName(name));
            }
        }
        return server;
    }

    public ObjectName getServerRuntime() {
        return name(SERVER_RUNTIME);
    }

    public ObjectName getThreadPoolRuntime() {
        return name(THREAD_POOL_RUNTIME);
    }

    /**
     * The thread name is ignored, unlike in the host, where each thread reports its own work; the
     * application is read once, at this call, and with none set, name and version are null.
     */
    public ExecuteThread getExecuteThread(String threadName) {
        final ApplicationContext app = ApplicationAccess.getApplicationAccess().getCurrentApplicationContext();
        return new ExecuteThread() {
            public String getApplicationName() {
                return app == null ? null : app.getApplicationName();
            }

            public String getApplicationVersion() {
                return app == null ? null : app.getApplicationVersion();
            }
        };
    }

    private static ObjectName name(String name) {
        try {
            return new ObjectName(name);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }
}
