package weblogic.sca.engine;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Vector;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.UrlResource;

import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaEngine;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaImplementation;
import weblogic.sca.api.ScaPredefinedBeansFactory;
import weblogic.sca.api.ScaReferenceProcessor;
import weblogic.sca.engine.spring.WlsScaXmlBeanDefinitionReader;
import weblogic.sca.engine.util.WlsScaMessages;

/**
 * This is an implementation class for the ScaImplementation interface.
 * It is used to obtain a ScaEngine and a ScaComponentModel instance,
 * given an URL.
 */
public class WlsScaImplementation implements ScaImplementation {

	private ScaEngine scaEngine;
	private ScaReferenceProcessor scaReferenceProcessor;

	private WlsScaImplementation() {
	}

	/**
	 * Returns a new instance each time; the reference processor is per instance and must be set
	 * via createScaEngine before loading models.
	 */
	public static WlsScaImplementation getInstance() {
		return new WlsScaImplementation();
	}

	/**
	 * Returns a ScaComponentModel instance, given an URL which points to
	 * a valid SCA-supported Spring context file.
	 *
	 * @param configFile - the context file, which is really just an URL.
	 */
	public ScaComponentModel loadComponentModel( URL configFile, ScaPredefinedBeansFactory predefinedBeansFactory ) throws ScaException {

		ScaComponentModel scaComponentModel = null;

		try {

			GenericApplicationContext parentCtx = new GenericApplicationContext();

			XmlBeanDefinitionReader xbdr = null;

			// The custom reader is needed only with predefined beans because getReferredBeans is
			// read from it further down.
			if ( predefinedBeansFactory != null ) {
				xbdr = new WlsScaXmlBeanDefinitionReader( parentCtx );
			} else {
				xbdr = new XmlBeanDefinitionReader( parentCtx );
			}

			if( null != predefinedBeansFactory ) {

				String[] predefinedBeanNames = predefinedBeansFactory.listBeans();
				// Predefined beans are registered before the XML is read, so the context file can
				// override them by name.
				for( String beanName : predefinedBeanNames ) {
					parentCtx.registerBeanDefinition(beanName,predefinedBeansFactory.getBeanDefinition(beanName));
				}

			}

			xbdr.loadBeanDefinitions( new UrlResource( configFile ));
			// refresh instantiates non-lazy singletons, so reference proxies and services are
			// created before wiring below.
			parentCtx.refresh();

			// Wire Component - Create access to service and reference config information
			DefaultListableBeanFactory bf = parentCtx.getDefaultListableBeanFactory();
			WlsScaApplication scaApplication = new WlsScaApplication();
			scaApplication.setBeanFactory( bf );
			scaApplication.setConfigFile( configFile );
			// Null if createScaEngine was not called first; references then have no processor for
			// parsing bindings or external calls.
			scaApplication.setReferenceProcessor( scaReferenceProcessor );

			// Snapshot taken before the referred predefined beans are added, so the setup loops
			// skip those beans.
			String[] beanNames = bf.getBeanDefinitionNames();

			// Register the referred pre-defined bean definitions that the context does not define itself
			if ( null != predefinedBeansFactory ) {

				Vector neededBeans = ( (WlsScaXmlBeanDefinitionReader)xbdr ).getReferredBeans();
				// Removes names the context defines itself; the remainder are predefined beans
				// only referenced.
				for ( String builtinBeanName : beanNames ) {
					neededBeans.removeElement( builtinBeanName );
					if ( neededBeans.isEmpty() ) {
						break;
					}
				}

				for ( String preDefinedBeanName : ( Vector< String > ) neededBeans ) {

					BeanDefinition beanDefinition = predefinedBeansFactory.getBeanDefinition( preDefinedBeanName );

					WlsScaMessages.finePreDefinedBean( preDefinedBeanName, beanDefinition );

					// A referred name unknown to the factory is logged and skipped rather than
					// failing.
					if ( null != beanDefinition ) {
						bf.registerBeanDefinition( preDefinedBeanName, beanDefinition );
					}

				}
			}

			// Check bean definitions for ScaReferences and instantiate them, wire them with bindings
			for ( String beanName : beanNames ) {

				BeanDefinition beanDefinition = bf.getBeanDefinition( beanName );

				if ( WlsScaReference.class.getName().equals( beanDefinition.getBeanClassName() ) ) {
					setupScaReference( scaApplication, bf, ( String ) beanDefinition.getAttribute( "id" ) );
				}

			}

			// Check beans definitions for ScaServices, instantiate them, wire them with bindings
			for ( String beanName : beanNames ) {

				BeanDefinition beanDefinition = bf.getBeanDefinition( beanName );

				if ( WlsScaService.class.getName().equals( beanDefinition.getBeanClassName() ) ) {
					setupScaService( scaApplication, bf, ( String ) beanDefinition.getAttribute( "id" ) );
				}

			}

			scaComponentModel = scaApplication;

		} catch ( BeansException e ) {
			throw new ScaException( e );
		}

		return scaComponentModel;
	}

	public ScaComponentModel loadComponentModel( URL configFile ) throws ScaException {
		return loadComponentModel( configFile, null );
	}

	/**
	 * Returns a {@link ScaEngine} instance with the given ScaReferenceProcessor.
	 */
	public ScaEngine createScaEngine( ScaReferenceProcessor scaReferenceProcessor ) {
		this.scaReferenceProcessor = scaReferenceProcessor;
		this.scaEngine = new WlsScaEngine();
		return scaEngine;
	}

	private void setupScaService( WlsScaApplication app, DefaultListableBeanFactory bf, String serviceId ) {
		WlsScaMessages.fineSetupService( serviceId );
		WlsScaService scaService = ( WlsScaService ) bf.getBean( serviceId );
		scaService.setApplication( app );
		scaService.setupBindings();
		app.addService( scaService );
	}

	private void setupScaReference( 
			WlsScaApplication app,
			DefaultListableBeanFactory bf,
			String scaReferenceId ) throws ScaException
	{
		WlsScaMessages.fineSetupReference( scaReferenceId );
		try {
			Object dynamicProxy = bf.getBean( scaReferenceId );
			// The bean is the JDK proxy built by createDynamicProxy; its handler is the
			// WlsScaReference itself. A non-proxy bean raises IllegalArgumentException.
			WlsScaReference scaReference = ( WlsScaReference ) Proxy.getInvocationHandler( dynamicProxy );
			scaReference.setApplication( app );
			scaReference.setupBindings();
			app.addReference( scaReference );
		} catch ( IllegalArgumentException e ) {
			throw new ScaException( e );
		}
	}
}
