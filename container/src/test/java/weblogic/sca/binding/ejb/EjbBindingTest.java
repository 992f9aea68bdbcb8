/*
 * Tests the EJB binding end to end. The class deploys ejb.xml once, against stub tellers bound in
 * JNDI. It checks the published service by looking it up and calling it, and checks references
 * through the proxies held by the application's bean factory. Further tests deploy extra
 * configurations to cover stopping, dispatch-policy delegates and configuration errors, and
 * undeploy what they deploy.
 */
package weblogic.sca.binding.ejb;

import static org.junit.Assert.*;

import java.rmi.NoSuchObjectException;

import javax.ejb.EJBException;
import javax.ejb.NoSuchObjectLocalException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ejb.service.EjbServiceDelegateImpl;
import weblogic.sca.container.TestContainer;
import weblogic.sca.container.WlsScaContainer;
import weblogic.sca.engine.WlsScaApplication;
import weblogic.sca.engine.util.WlsScaMessage;
import weblogic.utils.classloaders.GenericClassLoader;

public class EjbBindingTest {

    /**
     * Shared by all tests; it stays null if deployment fails, and undeploy allows for that.
     */
    static ScaComponentToken token;

    @BeforeClass
    public static void deploy() throws Exception {
        // On its first call, this bean's balance() throws an EJBException wrapping
        // NoSuchObjectException. The local twin throws NoSuchObjectLocalException, which is itself
        // an EJBException subclass, so both fit the gone field.
        TellerBean flaky = new TellerBean();
        flaky.gone = new EJBException(new NoSuchObjectException("gone"));
        TellerBean flakyLocal = new TellerBean();
        flakyLocal.gone = new NoSuchObjectLocalException("gone");
        // rebind replaces any existing binding. Binding happens before deploy so the names already
        // exist when the deployed references look them up.
        new InitialContext().rebind("TellerHome", new TellerHome());
        new InitialContext().rebind("FlakyTeller", flaky);
        new InitialContext().rebind("FlakyLocalTeller", flakyLocal);
        token = TestContainer.deploy("/ejb/ejb.xml");
    }

    @AfterClass
    public static void undeploy() throws Exception {
        if (token != null) {
            TestContainer.undeploy(token);
        }
    }

    static Teller reference(String name) {
        return (Teller) ((WlsScaApplication) token).getBeanFactory().getBean(name);
    }

    @Test
    public void theServiceIsBoundInJndiAndCallsReachTheBean() throws Exception {
        // Withdrawing 40 gives 100 - 40 = 60. A negative amount's declared Refused reaches the
        // caller unchanged. 500 triggers the undeclared IllegalStateException, which arrives
        // wrapped in an EJBException.
        Teller teller = (Teller) new InitialContext().lookup("TellerEJB");
        assertEquals(60, teller.withdraw(40));
        try {
            teller.withdraw(-1);
            fail();
        } catch (Refused expected) {
            assertEquals("negative amount", expected.getMessage());
        }
        try {
            teller.withdraw(500);
            fail();
        } catch (EJBException expected) {
            assertTrue(expected.getCausedByException() instanceof IllegalStateException);
        }
    }

    @Test
    public void aStoppedServiceRefusesCallsAndIsUnbound() throws Exception {
        // With policy empty there is no dispatch policy. The stub fetched before undeploy must
        // then refuse calls, and the name must be gone from JNDI.
        ScaComponentToken other = TestContainer.deploy("/ejb/service.xml", "uri", "StoppingEJB", "policy", "");
        Teller teller = (Teller) new InitialContext().lookup("StoppingEJB");
        TestContainer.undeploy(other);
        try {
            teller.balance();
            fail();
        } catch (EJBException expected) {
            assertTrue(expected.getMessage().contains("is currently stopped"));
        }
        try {
            new InitialContext().lookup("StoppingEJB");
            fail();
        } catch (NamingException expected) {
        }
    }

    @Test
    public void aReferenceCallsTheObjectFoundUnderItsUri() throws Exception {
        // Checks 100 - 10 = 90 through one reference, and the fixed balance of 100 through
        // another.
        assertEquals(90, reference("TellerViaEjb").withdraw(10));
        assertEquals(100, reference("CorbaTeller").balance());
    }

    @Test
    public void anEjb2HomeIsCreatedFirst() {
        // Expects create() on the EJB 2.x home first, then balance() on the bean it returns.
        assertEquals(100, reference("HomeTeller").balance());
    }

    @Test
    public void aMissingObjectIsLookedUpAgainOnce() {
        // calls is never reset, so each flaky bean fails only once. Getting 100 back shows the
        // binding looked the name up again and retried, for both the remote and the local
        // exception.
        assertEquals(100, reference("RetryTeller").balance());
        assertEquals(100, reference("LocalRetryTeller").balance());
    }

    @Test
    public void aDispatchPolicyDelegateIsLoadedThroughTheContextLoader() throws Exception {
        // The context loader is swapped only around deploy, and restored in finally even if deploy
        // fails. The remote delegate is expected under the uri plus _WL.
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new GenericClassLoader(old, new WebAppContext()));
        ScaComponentToken remote;
        try {
            remote = TestContainer.deploy("/ejb/service.xml", "uri", "RemoteTellerEJB",
                    "policy", " dispatchPolicy=\"TestWorkManager\"");
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
        try {
            assertTrue(new InitialContext().lookup("RemoteTellerEJB_WL") instanceof EjbServiceDelegateImpl);
        } finally {
            TestContainer.undeploy(remote);
        }
    }

    @Test
    public void anUnboundUriOrAMissingUriFails() throws Exception {
        try {
            // Resolving the unbound name NotBound fails with a ScaException. A binding.ejb without
            // uri fails deployment, with the message carried as the cause of a RuntimeException.
            WlsScaContainer.getInstance().getScaBindingComponentManager().invoke(token, "NowhereTeller",
                    Teller.class.getMethod("balance"), new WlsScaMessage<Object>(), null);
            fail();
        } catch (ScaException e) {
            assertTrue(e.getMessage().contains("Unable to resolve EJB reference with JNDI name NotBound"));
        }
        try {
            TestContainer.deploy("/ejb/no-uri.xml");
            fail();
        } catch (RuntimeException e) {
            assertEquals("The uri attribute is required for binding.ejb configurations", e.getCause().getMessage());
        }
    }
}
