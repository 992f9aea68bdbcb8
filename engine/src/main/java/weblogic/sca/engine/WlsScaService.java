/*
 * Exposes a Spring bean under a service name. Spring configures it through the setters, and
 * setType loads the interface at once. Then WlsScaImplementation sets the application and builds
 * the bindings. The engine, or a reference with a default target, calls invoke or post. Each call
 * looks the target bean up by name in the application's bean factory, finds its public method with
 * the same name and parameter types, and invokes it with the message values. A throwable from the
 * target comes back as a ScaException.
 */
package weblogic.sca.engine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.api.ScaService;
import weblogic.sca.engine.util.WlsScaMessage;

public class WlsScaService extends WlsScaBindingTarget implements ScaService {

	public static final String NAME =	"name";
	public static final String TYPE = "type";
	public static final String TARGET = "target";

	String name;
	String type;
	String target;

	public void setName( String name ) {
		this.name = name;
	}
	
	public void setType( String type ) {
		this.type = type;
		// An unknown class name fails at set time with a RuntimeException, which aborts creation
		// of this bean.
		populateJavaInterface( this.type );
	}
	
	public void setTarget( String target ) {
		this.target = target;
	}
	
	public void setBindingElements( List<Element> bindingElements ) {
		this.bindingElements = bindingElements;
	}
	
	protected void setupBindings() {
		populateBindings();
		for ( ScaBinding binding : bindings ) {
			( ( WlsScaBinding ) binding ).setParentService( this );
		}
	}

	// Methods from ScaService interface
	public String getName() {
		return name;
	}

	public Class getJavaInterface() {
		return javaInterface;
	}

	public Collection<ScaBinding> getBindings() {
		return bindings;
	}

	ScaMessage<Object> invoke( Method method, ScaMessage<Object> message ) throws ScaException {
		return messageInvoker( method, message, true );
	}

	void post( Method method, ScaMessage<Object> message ) throws ScaException {
		messageInvoker( method, message, false );
	}

	private ScaMessage<Object> messageInvoker( Method method, ScaMessage<Object> messageIn, boolean invoke ) throws ScaException {

		Object targetBean = getTargetBean();
		// Only the method name and parameter types are used for the lookup; the argument values
		// are not.
		Method targetMethod = findTargetBeanMethod( targetBean, method, messageIn.getValues() );
		Object returnObj = invokeTargetBeanMethod( targetBean, targetMethod, messageIn.getValues() );
		if ( invoke ) {
			// The return value is wrapped as a one-element message; a void target method yields a
			// single null value.
			return new WlsScaMessage( new Object[] { returnObj } );
		} else {
			return null;
		}
	}

	private Object getTargetBean() {
		// Resolved on every call, so the scope of the target's bean definition decides whether the
		// same instance is reused.
		return app.getBeanFactory().getBean( target );
	}

	private Method findTargetBeanMethod( Object targetBean, Method method, Object[] args ) throws ScaException {
		if ( null == method ) {
			throw new ScaException( "Target operation cannot be null!" );
		} else if ( null == targetBean ) {
			throw new ScaException( "Target bean cannot be null!" );
		}
		try {
			// getMethod finds only public methods, inherited ones included, and the parameter
			// types must match the interface method exactly.
			return targetBean.getClass().getMethod( method.getName(), method.getParameterTypes() );
		} catch ( NoSuchMethodException e ) {
			throw new ScaException( "Method: " + method + " NOT in target bean for Service: " + name );
		} catch ( SecurityException e ) {
			throw new ScaException( e );
		}

	}

	private Object invokeTargetBeanMethod(Object targetBean, Method targetMethod, Object[] args) throws ScaException {
		if ( null == targetMethod ) {
			throw new ScaException( "Method cannot be null!" );
		}

		try {
			return targetMethod.invoke( targetBean, args );
		} catch ( IllegalAccessException e ) {
			throw new ScaException( e );
		} catch ( InvocationTargetException e ) {
			handleServiceException( e );
		}

		// Not reached after a target exception, since handleServiceException always throws.
		return null;
	}

	private void handleServiceException( InvocationTargetException e ) throws ScaException {

		Throwable cause = e.getCause();

		// The unwrapped throwable is used, so callers see the target's own exception.
		if ( cause instanceof UndeclaredThrowableException ) {
			cause = ((UndeclaredThrowableException)cause).getUndeclaredThrowable();
		}

		// A ScaException passes through unchanged; anything else is wrapped, so
		// WlsScaReference.handleReferenceException can recover it through getCause.
		if ( cause instanceof ScaException ) {
			throw (ScaException)cause;
		} else if (null != cause ) {
			throw new ScaException(cause);
		} else {
			throw new ScaException(e);
		}
	}

}
