/*
 * Tests web-service references. references.xml is deployed once, and its reference proxies call
 * endpoints in the same JVM. model() reads each reference's binding model to inspect the WSDL
 * cache. Separate deployments cover a WSDL read from a file and configuration errors.
 */
package weblogic.sca.binding.ws;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaReference;
import weblogic.sca.binding.ws.model.WSBindingModel;
import weblogic.sca.container.TestContainer;
import weblogic.sca.container.WlsScaContainer;
import weblogic.sca.engine.WlsScaApplication;
import weblogic.sca.engine.util.WlsScaMessage;

public class WsReferenceBindingTest {

    static ScaComponentToken token;

    @BeforeClass
    public static void deploy() throws Exception {
        token = TestContainer.deploy("/ws/references.xml");
    }

    @AfterClass
    public static void undeploy() throws Exception {
        if (token != null) {
            TestContainer.undeploy(token);
        }
    }

    static Calc reference(ScaComponentToken token, String name) {
        return (Calc) ((WlsScaApplication) token).getBeanFactory().getBean(name);
    }

    /**
     * Returns the first binding model of the named reference; if no reference has that name, it
     * fails with the name.
     */
    static WSBindingModel model(String name) {
        for (ScaReference reference : ((ScaComponentModel) token).getReferences()) {
            if (reference.getName().equals(name)) {
                return (WSBindingModel) reference.getBindings().iterator().next().getModel();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aCallOnTheReferenceReachesTheRemoteBean() {
        // 2 + 3 = 5, and describe builds label + "=" + value, so ("y", 2.5) gives "y=2.5".
        assertEquals(5, reference(token, "RemoteCalc").add(2, 3));
        assertEquals("y=2.5", reference(token, "RemoteCalc").describe("y", 2.5));
    }

    @Test
    public void aVoidOperationReachesTheRemoteBean() {
        reference(token, "RemoteCalc").record("sent by reference");
        // NOTES is static, so this passes only because the remote bean runs in this JVM.
        assertTrue(CalcBean.NOTES.contains("sent by reference"));
    }

    @Test
    public void aRemoteFaultGivesTheCatalogText() throws Exception {
        try {
            // Calls through the binding component manager to get the ScaException itself. Its
            // message starts with catalog text 2161757 and includes the remote "/ by zero".
            WlsScaContainer.getInstance().getScaBindingComponentManager().invoke(token, "RemoteCalc",
                    Calc.class.getMethod("divide", int.class, int.class), new WlsScaMessage<Object>(new Object[] { 1, 0 }), null);
            fail();
        } catch (ScaException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Invoke reference returned error: "));
            assertTrue(e.getMessage(), e.getMessage().contains("/ by zero"));
        }
    }

    @Test
    public void theWsdlServiceIsCachedPerBindingUnlessTheTimeoutIsZero() {
        // The first call fills the cached WSDL service and the second reuses the same instance.
        // After refreshReferenceWsdlCache the next call builds a new one. UncachedCalc works but
        // never caches.
        reference(token, "RemoteCalc").add(1, 1);
        Object cached = model("RemoteCalc").getCachedServiceForReference();
        assertNotNull(cached);
        reference(token, "RemoteCalc").add(1, 2);
        assertSame(cached, model("RemoteCalc").getCachedServiceForReference());
        model("RemoteCalc").refreshReferenceWsdlCache();
        reference(token, "RemoteCalc").add(1, 3);
        assertNotSame(cached, model("RemoteCalc").getCachedServiceForReference());

        assertEquals(3, reference(token, "UncachedCalc").add(1, 2));
        assertNull(model("UncachedCalc").getCachedServiceForReference());
    }

    @Test
    public void aFileWsdlLocationIsReadAndTheCallGoesToItsAddress() throws Exception {
        // Saves the live remote WSDL to a temp file and deploys a reference whose wsdl value is
        // that file's URI. The parsed WSDL must be held, and 3 + 4 = 7 shows the call reached the
        // address in it.
        File wsdl = File.createTempFile("remote", ".wsdl");
        wsdl.deleteOnExit();
        OutputStream out = new FileOutputStream(wsdl);
        out.write(TestContainer.read(new URL(TestContainer.BASE + "/remote?wsdl").openStream()).getBytes("UTF-8"));
        out.close();
        ScaComponentToken fileToken = TestContainer.deploy("/ws/file-reference.xml", "wsdl", wsdl.toURI().toString());
        try {
            assertNotNull(model(fileToken, "FileCalc").getWsRuntime().getEndpointRuntimeConfig().getWsdl());
            assertEquals(7, reference(fileToken, "FileCalc").add(3, 4));
        } finally {
            TestContainer.undeploy(fileToken);
        }
    }

    /**
     * Takes the first binding of the given token's first reference.
     */
    static WSBindingModel model(ScaComponentToken token, String name) {
        return (WSBindingModel) ((ScaComponentModel) token).getReferences().iterator().next().getBindings().iterator().next().getModel();
    }

    @Test
    public void owsmPolicyReferencesStillLetTheCallThrough() {
        // 5 + 6 = 11 shows OWSM policy references don't block the call.
        assertEquals(11, reference(token, "OwsmCalc").add(5, 6));
    }

    @Test
    public void anUnparsablePortFailsTheCallAndAMissingLocationTheDeployment() throws Exception {
        try {
            // The bad port fails only when called, with a cause carrying text 2161769. A missing
            // location fails at deploy, with a ScaException as the cause.
            reference(token, "BadPortCalc").add(1, 1);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause().getMessage().startsWith(
                    "The location of the WSDL and ServiceQName and portQName must be set together"));
        }
        try {
            TestContainer.deploy("/ws/no-location.xml");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ScaException);
        }
    }
}
