/*
 * Tests published web services, with services.xml deployed once. Each test reads a published WSDL,
 * posts hand-built SOAP payloads, or generates a provider class to inspect its annotations. Extra
 * deployments cover configuration errors and unpublishing on undeploy.
 */
package weblogic.sca.binding.ws;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jws.Policies;
import weblogic.jws.Policy;
import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaService;
import weblogic.sca.binding.ws.asmutils.AnnotationMetadata;
import weblogic.sca.binding.ws.model.WSBindingModel;
import weblogic.sca.binding.ws.provider.WSBCProviderWrapperTemplate;
import weblogic.sca.container.TestContainer;
import weblogic.wsee.jws.jaxws.owsm.SecurityPolicies;

public class WsServiceBindingTest {

    static ScaComponentToken token;
    /**
     * Calc service endpoint; its WSDL is served at this URL with ?wsdl appended.
     */
    static final String CALC = TestContainer.BASE + "/calc";

    @BeforeClass
    public static void deploy() throws Exception {
        token = TestContainer.deploy("/ws/services.xml");
    }

    @AfterClass
    public static void undeploy() throws Exception {
        if (token != null) {
            TestContainer.undeploy(token);
        }
    }

    static String call(String url, String operation, String args, boolean soap12) throws IOException {
        return TestContainer.post(url, "<ns:" + operation + " xmlns:ns=\"" + (url.endsWith("/calc") ? "http://calc.test"
                : "http://ws.binding.sca.weblogic") + "\">" + args + "</ns:" + operation + ">", soap12);
    }

    @Test
    public void aServiceIsPublishedWithItsWsdlAndAnswersCalls() throws Exception {
        String wsdl = TestContainer.read(new URL(CALC + "?wsdl").openStream());
        assertTrue(wsdl.contains("<service name=\"CalcService\">"));
        assertTrue(wsdl, wsdl.contains("name=\"CalcPort\">"));
        assertTrue(wsdl.contains("location=\"" + CALC + "\""));
        assertTrue(wsdl, wsdl.contains("targetNamespace=\"http://calc.test/extra\""));

        assertTrue(call(CALC, "add", "<arg0>2</arg0><arg1>3</arg1>", false).contains("<return>5</return>"));
        assertTrue(call(CALC, "describe", "<arg0>x</arg0><arg1>1.5</arg1>", false).contains("<return>x=1.5</return>"));
    }

    @Test
    public void aFailingBeanGivesASoapFault() throws Exception {
        // The bean's ArithmeticException must come back as a SOAP fault that keeps its "/ by zero"
        // text.
        String reply = call(CALC, "divide", "<arg0>1</arg0><arg1>0</arg1>", false);
        assertTrue(reply, reply.contains("Fault>") && reply.contains("/ by zero"));
    }

    @Test
    public void anUnknownOperationGetsAClientFault() throws Exception {
        // SOAP 1.1 reports an unknown operation with a Client fault code naming the qualified
        // operation; SOAP 1.2 uses Sender instead.
        String reply = call(CALC, "shout", "<arg0>x</arg0>", false);
        assertTrue(reply, reply.contains("Client</faultcode>") && reply.contains("Cannot find dispatch method for {http://calc.test}shout"));
        reply = call(TestContainer.BASE + "/calc12", "shout", "<arg0>x</arg0>", true);
        assertTrue(reply, reply.contains("Sender</") && reply.contains("Cannot find dispatch method"));
    }

    @Test
    public void portNamesAndSoap12AndTheScaBinding() throws Exception {
        String calc12 = TestContainer.BASE + "/calc12";
        // Calc12 has its own service and port names, and answers a SOAP 1.2 request in the 2003/05
        // envelope with 4 + 5 = 9. The binding.sca service publishes CalcSca and returns 1 + 1 =
        // 2.
        String wsdl = TestContainer.read(new URL(calc12 + "?wsdl").openStream());
        assertTrue(wsdl, wsdl.contains("<service name=\"Calc12Service\">"));
        assertTrue(wsdl, wsdl.contains("name=\"Calc12Port\">"));
        String reply = call(calc12, "add", "<arg0>4</arg0><arg1>5</arg1>", true);
        assertTrue(reply, reply.contains("http://www.w3.org/2003/05/soap-envelope") && reply.contains("<return>9</return>"));

        String sca = TestContainer.BASE + "/calcsca";
        assertTrue(TestContainer.read(new URL(sca + "?wsdl").openStream()).contains("<service name=\"CalcSca\">"));
        assertTrue(call(sca, "add", "<arg0>1</arg0><arg1>1</arg1>", false).contains("<return>2</return>"));
    }

    @Test
    public void theExternalCustomizationFileMapsTheContract() throws Exception {
        String mapped = TestContainer.BASE + "/calcmapped";
        // The customization file exposes the contract's add as plus, which still adds: 2 + 2 = 4.
        assertTrue(TestContainer.read(new URL(mapped + "?wsdl").openStream()).contains("<operation name=\"plus\">"));
        assertTrue(call(mapped, "plus", "<arg0>2</arg0><arg1>2</arg1>", false).contains("<return>4</return>"));
    }

    /**
     * Returns the first binding model of the named service; if no service matches, it fails with
     * the name.
     */
    private static WSBindingModel model(String serviceName) {
        for (ScaService service : ((ScaComponentModel) token).getServices()) {
            if (service.getName().equals(serviceName)) {
                ScaBinding binding = service.getBindings().iterator().next();
                return (WSBindingModel) binding.getModel();
            }
        }
        throw new AssertionError(serviceName);
    }

    /**
     * Generates a fresh provider class from the service's model and contract class, with
     * serviceName S, so its annotations can be read.
     */
    private static Class provider(String serviceName) throws Exception {
        WSBindingModel model = model(serviceName);
        Map<String, Object> names = new HashMap<String, Object>();
        names.put("serviceName", "S");
        return WsScaBindingComponent.getInstance().generateProviderClass(model, model.getContractClass(), names, null);
    }

    @Test
    public void policyReferencesBecomeAnnotationsOfTheProviderClass() throws Exception {
        // Calc's two policy references become @Policies; the first keeps its uri, attaches to the
        // WSDL and is inbound. Calc12 carries one outbound @Policy, and CalcOwsm's references
        // become @SecurityPolicies.
        Policy[] policies = ((Policies) provider("Calc").getAnnotation(Policies.class)).value();
        assertEquals(2, policies.length);
        assertEquals("policy:Wssp1.2-Https.xml", policies[0].uri());
        assertTrue(policies[0].attachToWsdl());
        assertEquals(Policy.Direction.inbound, policies[0].direction());

        Policy single = (Policy) provider("Calc12").getAnnotation(Policy.class);
        assertEquals(Policy.Direction.outbound, single.direction());

        SecurityPolicies owsm = (SecurityPolicies) provider("CalcOwsm").getAnnotation(SecurityPolicies.class);
        assertEquals("oracle/wss_saml_token_service_policy", owsm.value()[1].uri());

        // an annotation instance as a member value is written with its own members
        Class copy = WsScaBindingComponent.getInstance().makeRenamedAnnotatedCopy(WSBCProviderWrapperTemplate.class,
                "weblogic.sca.binding.ws.PoliciesCopy", Collections.singleton(new AnnotationMetadata(Policies.class,
                        Collections.<String, Object>singletonMap("value", new Object[] { policies[1] }))));
        assertEquals(policies[1].uri(), ((Policies) copy.getAnnotation(Policies.class)).value()[0].uri());
    }

    @Test
    public void aBindingWithoutUriOrWithABadSoapVersionFails() throws Exception {
        // A missing uri fails with catalog text 2161768 as the exception's own message. The bad
        // SOAP version message sits at the root of the cause chain, formatted from 2161770.
        try {
            TestContainer.deploy("/ws/no-uri.xml");
            fail();
        } catch (Exception e) {
            assertEquals("uri must be specified for the ServiceBinding", e.getMessage());
        }
        try {
            TestContainer.deploy("/ws/bad-soap-version.xml");
            fail();
        } catch (Exception e) {
            Throwable t = e;
            while (t.getCause() != null) {
                t = t.getCause();
            }
            assertEquals("The soap version 1.3 was not valid.  Valid values are: [1.1, 1.2].", t.getMessage());
        }
    }

    @Test
    public void undeployUnpublishes() throws Exception {
        ScaComponentToken extra = TestContainer.deploy("/ws/stop.xml");
        String url = TestContainer.BASE + "/stopping";
        // After undeploy, reading the same WSDL URL must throw an IOException, so the endpoint is
        // no longer published.
        assertTrue(TestContainer.read(new URL(url + "?wsdl").openStream()).contains("definitions"));
        TestContainer.undeploy(extra);
        try {
            TestContainer.read(new URL(url + "?wsdl").openStream());
            fail();
        } catch (IOException expected) {
        }
    }
}
