// The stand-in host's start: runs a web application (a war) in Jetty, in a WebAppContext whose
// class loader is the GenericClassLoader stand-in, with java:comp/env/jmx/runtime and the runtime
// MBeans in place; web services are published by the JAX-WS RI at the stand-in server's listen
// address and port. The application stops on Enter or on a shutdown signal.
//
//   java -cp <stubs and host jars> standin.host.Host <war> [context path] [application name]
package standin.host;

import java.io.File;
import java.lang.management.ManagementFactory;

import org.eclipse.jetty.plus.jndi.EnvEntry;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.utils.classloaders.GenericClassLoader;

public class Host {
    private final Server server = new Server();
    private final WebAppContext webapp = new WebAppContext();

    /**
     * Deploys the war under the context path, as the application of the given name.
     */
    public Host(File war, String contextPath, String appName) throws Exception {
        HostRuntime.register();
        ApplicationAccess.getApplicationAccess().setCurrentApplicationContext(
                new ApplicationContext(appName, null, contextPath, war.getName()));
        Configuration.ClassList.setServerDefault(server).addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
                "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
        webapp.setWar(war.getAbsolutePath());
        webapp.setContextPath(contextPath);
        webapp.setThrowUnavailableOnStartupException(true);
        webapp.setClassLoader(new GenericClassLoader(Host.class.getClassLoader(), webapp));
        new EnvEntry(webapp, "jmx/runtime", ManagementFactory.getPlatformMBeanServer(), false);
        server.setHandler(webapp);
    }

    public void start() throws Exception {
        server.start();
    }

    /**
     * Stops the web application (its listeners' contextDestroyed run), then the server.
     */
    public void stop() throws Exception {
        webapp.stop();
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        File war = new File(args[0]);
        String contextPath = args.length > 1 ? args[1] : "/" + war.getName().replaceFirst("\\.war$", "");
        String appName = args.length > 2 ? args[2] : contextPath.substring(1);
        final Host host = new Host(war, contextPath, appName);
        host.start();
        Thread stopper = new Thread() {
            public void run() {
                try {
                    host.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Runtime.getRuntime().addShutdownHook(stopper);
        System.out.println("Started " + war + " at " + contextPath + "; press Enter to stop.");
        if (System.in.read() < 0) {
            // no input to wait on: run until a shutdown signal
            Thread.currentThread().join();
        }
        Runtime.getRuntime().removeShutdownHook(stopper);
        stopper.run();
    }
}
