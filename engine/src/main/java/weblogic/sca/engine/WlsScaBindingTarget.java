/*
 * Shared base for services and references: it holds the owning application, the raw binding
 * elements, the bindings built from them and the loaded Java interface. Subclasses fill
 * bindingElements and call setApplication before populateBindings, because each binding's model is
 * parsed through the application's reference processor. populateJavaInterface resolves the
 * interface class through the thread context class loader.
 */
package weblogic.sca.engine;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaBindingComponentManager;
import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaReferenceProcessor;

public class WlsScaBindingTarget {

	final static public String BINDING_SCA = "binding.sca";
	final static public String BINDING_WS = "binding.ws";
	final static public String BINDING_EJB = "binding.ejb";
	final static public String[] SUPPORTED_BINDINGS = { BINDING_SCA, BINDING_WS, BINDING_EJB };

	final static public String BINDING_ELEMENTS = "bindingElements";

	WlsScaApplication app;

	Collection<Element> bindingElements;

	/**
	 * Kept as a Vector so populateBindings can cast it and append.
	 */
	Collection<ScaBinding> bindings = new Vector<ScaBinding>();

	Class javaInterface;

	WlsScaApplication getApplication() {
		return this.app;
	}

	void setApplication( WlsScaApplication app ) {
		this.app = app;
	}

	/**
	 * A null or empty element list leaves bindings unchanged, and each call appends, so a second
	 * call would add a second set of bindings.
	 */
	protected void populateBindings() {
		if ( ( null != bindingElements ) && ( 0 < bindingElements.size() ) ) {
			Iterator<Element> be = bindingElements.iterator();
			while ( be.hasNext() ) {
				Element bindingElement = be.next();
				if ( null != bindingElement ) {
					WlsScaBinding binding = new WlsScaBinding( bindingElement );
					// setParent picks service or reference by this object's runtime type, so the
					// binding gets its parent before its model is parsed.
					binding.setParent( this );
					binding.setModel( parseScaBinding( binding ) );
					( ( Vector<ScaBinding> ) bindings ).addElement( binding );
				}
			}
		}
	}

	protected void populateJavaInterface( String interfaceClassName ) {
		try {
			javaInterface = Thread.currentThread().getContextClassLoader().loadClass( interfaceClassName );
		} catch ( ClassNotFoundException e ) {
			// A missing class becomes unchecked: the cause is kept if there is one, otherwise only
			// the message.
			Throwable cause = e.getCause();
			if ( null != cause ) {
				throw new RuntimeException( cause );
			}
			throw new RuntimeException( e.getMessage() );
		}
	}

	private ScaBindingModel parseScaBinding( ScaBinding binding ) {
		ScaReferenceProcessor refProcessor = this.app.getReferenceProcessor();
		try {
			// A null or non-manager processor fails instanceof, so the binding then gets a null
			// model.
			if ( refProcessor instanceof ScaBindingComponentManager ) {
				return ( ( ScaBindingComponentManager ) refProcessor ).parseScaBinding( binding );
			} else {
				return null;
			}
		} catch ( ScaException e ) {
			// Wrapped unchecked because populateBindings declares no checked exceptions.
			throw new RuntimeException( e );
		}
	}
}
