/*
 * Acts as the JDK dynamic proxy handler behind an SCA reference. createDynamicProxy builds a
 * handler, which loads the interface named by type, and wraps it in a proxy of that interface.
 * WlsScaImplementation later recovers the handler through Proxy.getInvocationHandler to set the
 * application and bindings. Calls on the proxy go to the deployed local service named by default
 * when one is given, otherwise to the application's reference processor; void methods are posted
 * and all others invoked. A failing call's cause is rethrown as is when the interface method
 * declares a matching type.
 */
package weblogic.sca.engine;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaReference;
import weblogic.sca.api.ScaReferenceProcessor;
import weblogic.sca.engine.util.WlsScaMessage;
import weblogic.sca.engine.util.WlsScaMessages;

public class WlsScaReference extends WlsScaBindingTarget implements ScaReference, InvocationHandler {

	final static public String NAME = "name";
	final static public String TYPE = "type";
	final static public String DEFAULT = "default";

	String name;
	String type;
	/**
	 * A null value selects external routing through the reference processor in invoke.
	 */
	String dfault;

	private WlsScaReference( String name, String type, String dfault, List<Element> bindingElements ) {
		super();

		this.name = name;
		this.type = type;
		this.dfault = dfault;

		// Must run before the proxy is created, since createDynamicProxy uses the loaded
		// interface; an unknown type name fails construction with a RuntimeException.
		populateJavaInterface( this.type );

		this.bindingElements = bindingElements;
	}

	protected void setupBindings() {
		populateBindings();

		// populateBindings already set this reference as each binding's parent, so these calls set
		// the same value again.
		Iterator bi = bindings.iterator();
		while ( bi.hasNext() ) {
			WlsScaBinding binding =  ( WlsScaBinding ) bi.next();
			binding.setParentReference( this );
		}
	}
	
	public static Object createDynamicProxy( String name, String type, String dfault, List<Element> bindingElements ) {
		WlsScaReference scaReference = new WlsScaReference( name, type, dfault, bindingElements );
		return Proxy.newProxyInstance( Thread.currentThread().getContextClassLoader(), new Class[] { scaReference.getJavaInterface() }, scaReference );
	}

	public Object invoke( Object proxy, Method method, Object[] args ) throws Throwable {
		// Handle methods of the Object class
		if ( method.getDeclaringClass().equals( Object.class ) ) {
			return handleObjectMethods( proxy, method, args );

		} else if ( method.getDeclaringClass().isAssignableFrom( javaInterface ) ) {

			// For a method with no parameters the proxy passes null args, which are wrapped as
			// given.
			WlsScaMessage scaMessage = new WlsScaMessage( args );
			try {
				if ( null == dfault ) {
					return invokeExternal( method, scaMessage );
				} else {
					return invokeInternal( method, scaMessage );
				}
			} catch ( ScaException e ) {
				// handleReferenceException always throws, so the InternalError below is reached
				// only for methods from neither Object nor the interface.
				handleReferenceException( method, e );
			}

		}

		throw new InternalError( "Unexpected method dispatched: " + method );
	}

	/**
	 * Methods from the ScaReference interface
	 */
	public String getName() {
		return name;
	}

	public Class getJavaInterface() {
		return javaInterface;
	}

	public Collection<ScaBinding> getBindings() {
		return bindings;
	}

	private Object handleObjectMethods( Object proxy, Method method, Object[] args ) throws Throwable {
		// Two proxies are equal only when their handlers are equal, and WlsScaReference does not
		// override equals, so that means the same handler; hashCode and toString also come from
		// the handler.
		if ( method.getName().equals( "equals" ) ) {
			if ( args.length != 1 )
				throw new AssertionError( "Equals method has multiple args!" );

			if ( null == args[0] ) {
				return false;
			} else if ( !Proxy.isProxyClass( args[0].getClass() ) ) {
				return false;
			} else {
				return equals( Proxy.getInvocationHandler( args[0] ) );
			}

		} else if ( method.getName().equals( "hashCode" ) ) {
			return hashCode();

		} else if ( method.getName().equals( "toString" ) ) {
			return toString();
		}
		throw new InternalError( "Unexpected Object method dispatched: " + method );
	}

	private Object invokeExternal( Method method, WlsScaMessage scaMessage ) throws ScaException {
		WlsScaMessages.fineInvokeExternal( method.getName() );
		// The reference processor gets the application as token, this reference's name as service
		// name and the current thread's message context.
		ScaReferenceProcessor refProcessor = getApplication().getReferenceProcessor();
		if ( method.getReturnType().equals( void.class ) ) {
			refProcessor.post( getApplication(), name, method, scaMessage, WlsScaEngine.getMessageContext() );
			return null;
		} else {
			// The result is the first value of the returned message.
			return refProcessor.invoke( getApplication(), name, method, scaMessage, WlsScaEngine.getMessageContext() ).getValues()[0];
		}
	}

	private Object invokeInternal( Method method, WlsScaMessage scaMessage ) throws ScaException {
		WlsScaMessages.fineInvokeInternal( method.getName() );
		// Searches every deployed application, not just the one owning this reference.
		WlsScaService scaService = ( WlsScaService )  WlsScaEngine.getMatchingService( dfault );
		
		if ( null == scaService ) {
			throw new ScaException( "No matching local service named: " + dfault + " for reference: " + this.name );
		}
		
		if ( method.getReturnType().equals( void.class ) ) {
			scaService.post( method, scaMessage ); 
			return null;
		} else {
			return scaService.invoke( method, scaMessage ).getValue(0);
		}
	}

	private void handleReferenceException( Method method, ScaException e ) throws Throwable {
		
		// Example: if the interface method declares IOException and the cause is a
		// FileNotFoundException, it is thrown as is; an unmatched unchecked cause is rethrown, a
		// checked one is wrapped, and an exception with no cause is itself wrapped.
		Throwable cause = e.getCause();
		if ( null != cause ) {
			
			Class[] exceptionTypes = method.getExceptionTypes();
			for ( Class exceptionType :  exceptionTypes ) {
				if ( exceptionType.isAssignableFrom( cause.getClass() ) ) {
					throw cause;
				}
			}

			if ( cause instanceof RuntimeException ) {
				throw ( RuntimeException ) cause;
			} else {
		 		throw new RuntimeException( cause );
			}

		} else {
			throw new RuntimeException( e );
		}
		
	}
}
