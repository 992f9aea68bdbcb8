/*
 * Exercises the engine end to end: context files under /engine on the classpath are loaded into
 * component models, deployed, called through invoke and post, wired to each other by service name,
 * and undeployed. JUnit builds a new instance for each test, so each test gets a fresh engine from
 * the shared implementation, created with a null reference processor. Every token made by deploy
 * is undeployed after each test, so services don't leak from one test into the next.
 */
package weblogic.sca.engine;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;

import weblogic.logging.LoggingHelper;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaEngine;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaPredefinedBeansFactory;
import weblogic.sca.api.ScaReference;
import weblogic.sca.api.ScaService;
import weblogic.sca.engine.util.WlsScaMessage;

public class WlsScaEngineTest {

	WlsScaImplementation impl = WlsScaImplementation.getInstance();
	ScaEngine engine = impl.createScaEngine(null);
	/**
	 * A test that undeploys a token itself must remove it from this list, or undeployAll would
	 * undeploy it a second time.
	 */
	List<ScaComponentToken> deployed = new ArrayList<ScaComponentToken>();

	@After
	public void undeployAll() throws ScaException {
		for (ScaComponentToken token : deployed) {
			engine.undeploy(token);
		}
	}

	/**
	 * Loading parses the file into a component model, deploying registers that model with the
	 * engine, and the token is kept for cleanup.
	 */
	private ScaComponentToken deploy(String file) throws ScaException {
		ScaComponentToken token = engine.deploy(impl.loadComponentModel(resource(file)));
		deployed.add(token);
		return token;
	}

	private static URL resource(String file) {
		return WlsScaEngineTest.class.getResource("/engine/" + file);
	}

	private static Method greet() throws NoSuchMethodException {
		return Greeter.class.getMethod("greet", String.class);
	}

	/**
	 * The token is the WlsScaApplication itself, so its Spring bean factory hands out the bean
	 * registered under the reference name.
	 */
	private Greeter reference(ScaComponentToken token, String name) {
		return (Greeter) ((WlsScaApplication) token).getBeanFactory().getBean(name);
	}

	@Test
	public void deployGivesTheServicesAndReferencesOfTheFile() throws Exception {
		WlsScaApplication app = (WlsScaApplication) deploy("greeter.xml");

		assertTrue(app.isDeployed());
		assertEquals(1, app.getServices().size());
		ScaService service = app.getServices().iterator().next();
		assertEquals("GreeterService", service.getName());
		assertEquals(Greeter.class, service.getJavaInterface());
		assertEquals("binding.ws", service.getBindings().iterator().next().getElement().getLocalName());
		assertEquals(1, app.getReferences().size());
		ScaReference reference = app.getReferences().iterator().next();
		assertEquals("LocalGreeter", reference.getName());
		assertEquals(Greeter.class, reference.getJavaInterface());
	}

	@Test
	public void invokeAndPostReachTheTargetBean() throws Exception {
		ScaComponentToken token = deploy("greeter.xml");

		// The reply message holds the method result as value 0.
		WlsScaMessage<Object> reply = (WlsScaMessage<Object>) engine.invoke(token, "GreeterService", greet(),
				new WlsScaMessage<Object>(new Object[] { "Ann" }), null);
		assertEquals("Hello Ann", reply.getValue(0));

		// post is one-way and returns nothing, so its effect is checked through the static list
		// the bean appends to.
		engine.post(token, "GreeterService", Greeter.class.getMethod("record", String.class),
				new WlsScaMessage<Object>(new Object[] { "posted" }), null);
		assertTrue(GreeterBean.recorded.contains("posted"));
	}

	@Test
	public void failedCallsGiveScaException() throws Exception {
		ScaComponentToken token = deploy("greeter.xml");
		WlsScaMessage<Object> ann = new WlsScaMessage<Object>(new Object[] { "Ann" });

		// Three failure paths: an unknown service name, a method the target bean lacks, and an
		// exception thrown by the bean itself, which arrives as the ScaException's cause.
		try {
			engine.invoke(token, "NoSuchService", greet(), ann, null);
			fail();
		} catch (ScaException e) {
			assertTrue(e.getMessage().startsWith("No matching service named: NoSuchService"));
		}
		try {
			engine.invoke(token, "GreeterService", Runnable.class.getMethod("run"), ann, null);
			fail();
		} catch (ScaException e) {
			assertTrue(e.getMessage().contains("NOT in target bean for Service: GreeterService"));
		}
		try {
			engine.invoke(token, "GreeterService", greet(), new WlsScaMessage<Object>(new Object[] { "" }), null);
			fail();
		} catch (ScaException e) {
			assertEquals("no name", e.getCause().getMessage());
		}
	}

	@Test
	public void defaultWiresAReferenceToADeployedService() throws Exception {
		ScaComponentToken greeter = deploy("greeter.xml");
		ScaComponentToken caller = deploy("caller.xml");

		// A reference reaches a service by name across every file deployed in this engine, and the
		// lookup happens at call time. A name that no deployed file provides fails only when
		// called, with the ScaException wrapped in a RuntimeException.
		assertEquals("Hello Bo", reference(greeter, "LocalGreeter").greet("Bo"));
		assertEquals("Hello Cy", reference(caller, "RemoteGreeter").greet("Cy"));
		try {
			reference(caller, "LostGreeter").greet("Di");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause().getMessage().startsWith("No matching local service named: NoSuchService"));
		}
	}

	@Test
	public void predefinedBeansThatTheContextRefersToAreRegistered() throws Exception {
		final Map<String, BeanDefinition> predefined = new HashMap<String, BeanDefinition>();
		predefined.put("listedHelper", new RootBeanDefinition(StringBuilder.class));
		predefined.put("ownHelper", new RootBeanDefinition(ArrayList.class));
		predefined.put("unlistedHelper", new RootBeanDefinition(HashMap.class));
		// listBeans names two of the three definitions; unlistedHelper can be reached only through
		// getBeanDefinition.
		ScaPredefinedBeansFactory factory = new ScaPredefinedBeansFactory() {
			public String[] listBeans() {
				return new String[] { "listedHelper", "ownHelper" };
			}

			public BeanDefinition getBeanDefinition(String beanName) {
				return predefined.get(beanName);
			}
		};

		WlsScaApplication app = (WlsScaApplication) impl.loadComponentModel(resource("predefined.xml"), factory);

		// first comes from the listed StringBuilder definition; second is a StringBuffer, a type
		// that no predefined definition has. lazyConsumer's HashMap can come only from
		// unlistedHelper, which listBeans never names.
		GreeterBean consumer = (GreeterBean) app.getBeanFactory().getBean("consumer");
		assertTrue(consumer.first instanceof StringBuilder);
		assertTrue(consumer.second instanceof StringBuffer);
		GreeterBean lazyConsumer = (GreeterBean) app.getBeanFactory().getBean("lazyConsumer");
		assertTrue(lazyConsumer.first instanceof HashMap);
	}

	@Test
	public void aMissingRequiredAttributeFailsWithTheCatalogMessage() throws Exception {
		final List<String> log = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The catalog message goes to the server logger as well as into the exception; the handler
		// is removed in finally so other tests don't gather records.
		LoggingHelper.getServerLogger().addHandler(handler);
		try {
			impl.loadComponentModel(resource("missing-target.xml"));
			fail();
		} catch (ScaException e) {
			assertTrue(e.getMessage().contains("2161000"));
		} finally {
			LoggingHelper.getServerLogger().removeHandler(handler);
		}
		// The logged text is the id in angle brackets followed by the localizer pattern, with
		// sca:service and target filled in.
		assertTrue(log.contains("<2161000> The sca:service element must specify the target attribute."));
	}

	@Test
	public void undeployRemovesTheServiceAndDestroysSingletons() throws Exception {
		ScaComponentToken greeter = deploy("greeter.xml");
		ScaComponentToken caller = deploy("caller.xml");
		// Reset because the flag is static and an earlier test may have set it.
		GreeterBean.closed = false;

		engine.undeploy(greeter);
		// Already undeployed here, so it is dropped from the cleanup list.
		deployed.remove(greeter);

		// Undeploy destroyed the GreeterBean singleton and ran its close method; a later call
		// through caller's reference then finds GreeterService gone.
		assertTrue(GreeterBean.closed);
		try {
			reference(caller, "RemoteGreeter").greet("Ed");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause().getMessage().startsWith("No matching local service named: GreeterService"));
		}
	}
}
