package example;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.After;
import org.junit.Test;

import standin.host.Host;
import weblogic.logging.LoggingHelper;

/**
 * Runs the example war in the stand-in host, as the README's start does.
 */
public class ExampleHostIT {

    static final String BASE = "http://127.0.0.1:7001/example";
    /**
     * Holds the message of every record the server logger publishes while the capture handler is
     * attached; logged searches it by substring.
     */
    final List<String> serverLog = new Vector<String>();
    final Handler capture = new Handler() {
        public void publish(LogRecord record) {
            serverLog.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    Host host;

    /**
     * Attached before the host starts, so startup lines are captured.
     */
    private void start() throws Exception {
        LoggingHelper.getServerLogger().addHandler(capture);
        host = new Host(new File("target/example.war"), "/example", "example");
        host.start();
    }

    @After
    public void stop() throws Exception {
        // Cleared even in tests that never set it, so the debug flag never carries over into the
        // next test.
        System.clearProperty("DebugScaContainer");
        if (host != null) {
            host.stop();
        }
        LoggingHelper.getServerLogger().removeHandler(capture);
    }

    private boolean logged(String text) {
        for (String line : serverLog) {
            // Records with a null message are skipped rather than matched.
            if (line != null && line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static String post(String path, String body) throws IOException {
        return post(path, body, "text/xml", "http://schemas.xmlsoap.org/soap/envelope/");
    }

    /**
     * Wraps the body in an envelope of the given namespace. For status 400 and above the error
     * stream is read, so a SOAP fault body is returned instead of an exception being thrown.
     */
    static String post(String path, String body, String contentType, String envelope) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(("<S:Envelope xmlns:S=\"" + envelope + "\"><S:Body>" + body
                + "</S:Body></S:Envelope>").getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes next() return the whole stream as one token; an empty body would
        // throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    static String get(String url) throws IOException {
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void startPublishesAndOneCallCrossesEveryBinding() throws Exception {
        // Set before start; the last test shows the flag's lines are absent without it.
        System.setProperty("DebugScaContainer", "true");
        start();

        assertTrue(logged("Publishing service GreeterWs at uri " + BASE + "/greeter"));
        assertTrue(logged("contextInitialized() completed successfully"));
        assertTrue(get(BASE + "/greeter?wsdl").contains("<service name=\"GreeterService\">"));
        String reply = post("/front", "<ns:greetAll xmlns:ns=\"http://example.sca\"><arg0>Ann</arg0></ns:greetAll>");
        // One greetAll call passes through the web service, EJB and local references, so three
        // identical greetings mean every binding answered.
        assertTrue(reply, reply.contains("<return>Hello Ann | Hello Ann | Hello Ann</return>"));
        String soap12 = "http://www.w3.org/2003/05/soap-envelope";
        // The SOAP 1.2 endpoint must answer in the 1.2 envelope namespace, which the reply check
        // looks for.
        reply = post("/greeter12", "<ns:greet xmlns:ns=\"http://example\"><arg0>Cy</arg0></ns:greet>",
                "application/soap+xml", soap12);
        assertTrue(reply, reply.contains(soap12) && reply.contains("<return>Hello Cy</return>"));

        host.stop();
        host = null;
        assertTrue(logged("Undeployed SCA app"));
        assertTrue(logged("contextDestroyed() completed successfully"));
        // After stop the WSDL URL must fail to answer, which shows the endpoint was unpublished.
        try {
            get(BASE + "/greeter?wsdl");
            fail("still published");
        } catch (IOException expected) {
        }
    }

    private static int count(MBeanServer mbs, String type) throws Exception {
        // Counts the MBeans whose Type key equals the given value; the trailing * lets the other
        // keys vary.
        return mbs.queryNames(new ObjectName("weblogic.sca:Type=" + type + ",*"), null).size();
    }

    @Test
    public void runtimeMBeansAreRegisteredUntilStop() throws Exception {
        start();
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();

        ObjectName root = new ObjectName("weblogic.sca:Type=Sca,Name=example,Application=example");
        String[] files = (String[]) mbs.getAttribute(root, "ConfigFileNames");
        assertEquals(1, files.length);
        ObjectName[] services = (ObjectName[]) mbs.invoke(root, "getServices", new Object[] { files[0] },
                new String[] { String.class.getName() });
        // Five services in the single config file. The binding MBeans split 2 + 3 for services and
        // 1 + 2 for references, and web service bindings get their own type.
        assertEquals(5, services.length);
        assertEquals(5, count(mbs, "Sca.ScaService"));
        assertEquals(3, count(mbs, "Sca.ScaReference"));
        assertEquals(2, count(mbs, "Sca.ScaService.ScaWsBinding"));
        assertEquals(3, count(mbs, "Sca.ScaService.ScaBinding"));
        assertEquals(1, count(mbs, "Sca.ScaReference.ScaWsBinding"));
        assertEquals(2, count(mbs, "Sca.ScaReference.ScaBinding"));
        Set<ObjectName> policies = mbs.queryNames(
                new ObjectName("weblogic.sca:Type=Sca.ScaService.ScaWsBinding.ScaWsPolicyReference,*"), null);
        assertEquals(1, policies.size());
        // The single policy reference hangs under a service's web service binding, and its
        // direction is inbound.
        assertEquals("inbound", mbs.getAttribute(policies.iterator().next(), "Direction"));
        ObjectName greeter = new ObjectName("weblogic.sca:Type=Sca.ScaService,Sca=" + files[0]
                + ",Name=GreeterWs,Application=example");
        String methods = Arrays.toString((String[]) mbs.getAttribute(greeter, "InterfaceMethods"));
        // Interface methods are given as signature text that includes the checked exception.
        assertTrue(methods, methods.contains("String greet(java.lang.String) throws  example.GreetingException"));

        host.stop();
        host = null;
        // Stop must unregister every MBean in the weblogic.sca domain.
        assertTrue(mbs.queryNames(new ObjectName("weblogic.sca:*"), null).isEmpty());
    }

    @Test
    public void aServiceWithADispatchPolicyIsBoundAsAGeneratedRemoteDelegate() throws Exception {
        start();
        // The delegate class name is built from the EJB name and the work manager, and its class
        // file must exist under that pair in the compiler cache directory.
        String delegateName = "weblogic.sca.binding.ejb.service.EjbServiceDelegateImpl_GreeterRemoteEJB_ExampleWorkManager";
        Object delegate = new InitialContext().lookup("GreeterRemoteEJB_WL");
        assertEquals(delegateName, delegate.getClass().getName());
        assertTrue(new File(System.getProperty("weblogic.ejb.compilerCacheDir"), "GreeterRemoteEJB_ExampleWorkManager/"
                + delegateName.replace('.', '/') + ".class").isFile());
        // The plain name is bound to a dynamic proxy; greet is called reflectively because its
        // interface is only known at run time.
        Object proxy = new InitialContext().lookup("GreeterRemoteEJB");
        assertEquals("weblogic.sca.binding.ejb.service.Ejb3RemoteServiceHandler",
                Proxy.getInvocationHandler(proxy).getClass().getName());
        assertEquals("Hello Bo", proxy.getClass().getMethod("greet", String.class).invoke(proxy, "Bo"));

        host.stop();
        host = null;
        // After stop, both the proxy name and the delegate name must be unbound.
        for (String name : new String[] { "GreeterRemoteEJB", "GreeterRemoteEJB_WL" }) {
            try {
                new InitialContext().lookup(name);
                fail(name + " still bound");
            } catch (NamingException expected) {
            }
        }
    }

    @Test
    public void debugLinesOnlyWithTheDebugFlag() throws Exception {
        start();
        // Without the system property no captured line mentions the flag, while ordinary publish
        // lines still appear.
        assertFalse(logged("DebugScaContainer"));
        assertTrue(logged("Publishing service Front"));
    }
}
