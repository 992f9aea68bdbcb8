/*
 * Routes calls to named services of deployed applications. deploy marks a WlsScaApplication
 * deployed and records it in a static list, and undeploy reverses both and destroys the bean
 * factory's singletons. invoke and post both go through messageInvoker, which finds the service by
 * name within the given token, stores the caller's message context in a thread-local and then
 * calls the service on the same thread; post discards the result. The static getMatchingService
 * searches every deployed application and serves local references. Models and tokens are cast to
 * WlsScaApplication.
 */
package weblogic.sca.engine;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaEngine;
import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;
import weblogic.sca.api.ScaService;
import weblogic.sca.engine.util.WlsScaMessages;

/**
 * This is an implementation class for the ScaEngine interface.
 */
public class WlsScaEngine implements ScaEngine {
	
	/**
	 * Per-thread context that WlsScaReference passes on when it forwards an outbound call to the
	 * reference processor.
	 */
	static ThreadLocal messageContext = new ThreadLocal();
	
	/**
	 * Static, so every engine instance shares one list of deployed applications.
	 */
	static Vector<ScaComponentToken> deployedTokens = new Vector<ScaComponentToken>();
	
	protected WlsScaEngine() {
	}

	static void setMessageContext( Object messageContext ) {
		// Do NOT over-ride set with null if the current messageContext is NOT null
		if ( ( null == WlsScaEngine.messageContext.get() ) || (null != messageContext) ) {
			WlsScaEngine.messageContext.set( messageContext );
		}
	}

	static Object getMessageContext() {
		return WlsScaEngine.messageContext.get();
	}

	/**
	 * A null model returns null and records nothing; a model that is not a WlsScaApplication fails
	 * the cast.
	 */
	public ScaComponentToken deploy( ScaComponentModel componentModel ) throws ScaException	{
		if ( null == componentModel )
			return null;

		( ( WlsScaApplication ) componentModel ).deploy();

		ScaComponentToken componentToken = ( ScaComponentToken ) componentModel;

		// Deploying the same model twice adds it twice, while removeElement in undeploy removes
		// only the first occurrence.
		deployedTokens.addElement( componentToken );

		return componentToken;
	}

	public void undeploy( ScaComponentToken componentToken ) throws ScaException	{
		
		if ( null == componentToken )
			return;

		( ( WlsScaApplication )  componentToken ).undeploy();
		deployedTokens.removeElement( componentToken );

		// calling destroySingletons invokes the destroy method for all
		// singleton beans that are children of this factory.
		( ( ( WlsScaApplication )  componentToken ).getBeanFactory() ).destroySingletons();

	}

	public ScaMessage<Object> invoke(
			ScaComponentToken componentToken,
			String serviceName,
      Method method,
      ScaMessage<Object> message,
      Object messageContext )	throws ScaException 
  {
		return messageInvoker( componentToken, serviceName, method, message, messageContext, true );
	}

	public void post(
			ScaComponentToken componentToken,
			String serviceName,
      Method method,
      ScaMessage<Object> message,
      Object messageContext ) throws ScaException
  {
    messageInvoker( componentToken, serviceName, method, message, messageContext, false );
  }

	// Package level method used by a ScaReference to find a local ScaService.
	static ScaService getMatchingService( String name ) {
		// A copy is iterated, so a deploy or undeploy on another thread does not break the lookup.
		Iterator<ScaComponentToken> tokens = new Vector<ScaComponentToken>(deployedTokens).iterator();
		// The first match in deployment order wins: if two deployed applications each have a
		// service named x, the earlier one is returned.
		while ( tokens.hasNext() ) {
			ScaComponentToken componentToken = tokens.next();
			ScaService service = getMatchingService(name, componentToken);
			if ( null != service ) {
				WlsScaMessages.fineLocalServiceMatch( name, service );
				return service;
			}
		}
		WlsScaMessages.fineLocalServiceMatch( name, null );
		return null;
	}

	private ScaMessage<Object> messageInvoker( 
			ScaComponentToken componentToken,
			String serviceName,
			Method method,
      ScaMessage<Object> message,
      Object messageContext,
      boolean invoke ) throws ScaException
  {
		WlsScaMessages.fineMessageInvokerParams( componentToken, serviceName, method.getName(), message, messageContext, invoke );
		// A null token yields null for both invoke and post, without any lookup.
		if ( null == componentToken ) {
			return null;
		}
		
		ScaService matchedService = getMatchingService( serviceName, componentToken );	
		
		if ( null == matchedService ) {
			throw new ScaException( "No matching service named: " + serviceName + " in application " + componentToken );
		}

		// Set before the call so references used inside the service body see the caller's context;
		// it is not cleared afterwards and stays on the thread.
		WlsScaEngine.setMessageContext( messageContext );
		
		if ( invoke ) {
			return ( ( WlsScaService ) matchedService ).invoke( method, message );
		} else {
			( ( WlsScaService ) matchedService ).post( method, message );
			return null;
		}
	}

	private static ScaService getMatchingService( String name, ScaComponentToken componentToken ) {
		Collection<ScaService> services = ( ( WlsScaApplication ) componentToken ).getServices();
		Iterator<ScaService> si = services.iterator();
		while ( si.hasNext() ) {
			ScaService nextService = si.next();
			// Exact, case-sensitive comparison; null when no service of this application has that
			// name.
			if ( nextService.getName().equals( name ) ) {
				return nextService;
			}
		}
		return null;
	}

}
