package weblogic.sca.util;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Static facade over the message catalog. Each message has a pair of methods. The String variant
 * logs at once and returns the message id. The Loggable variant only builds the message so the
 * caller can log it later. Both members of a pair must use the same id, and the argument order
 * must match the catalog placeholders.
 */
public class WeblogicScaLogger {
	/**
	 * The localizer is named by a string and resolved through this class's own class loader on
	 * every message. Renaming or moving that class breaks every message here without any compile
	 * error.
	 */
	private static final String LOCALIZER_CLASS =
	           "weblogic.sca.util.WeblogicScaLogLocalizer";

	/**
	 * The registry is keyed by this class's fully qualified name. Moving or renaming
	 * WeblogicScaLogger changes the key, and the lookup then goes to a different entry.
	 */
	private static MessageLogger findMessageLogger() {
		return MessageLoggerRegistry.findMessageLogger(
				WeblogicScaLogger.class.getName());
	}

	/**
	 * This is a lazy holder. INSTANCE is created by JVM class initialization the first time any
	 * log method touches it, so the lookup and listener registration happen exactly once. They
	 * happen only when the first message is logged or built, not when WeblogicScaLogger itself
	 * loads.
	 */
	private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
		/**
		 * There is a single instance for the life of the class. It is never removed from the
		 * registry's listener list.
		 */
		private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
		/**
		 * This holds the logger that every method in the outer class uses. It is replaced
		 * wholesale on each registry update rather than mutated.
		 */
		private MessageLogger messageLogger;

		/**
		 * The constructor is private so that INSTANCE is the only listener this class ever
		 * registers.
		 */
		private MessageLoggerInitializer() {
			// The lookup runs before registration so the field holds a value when the constructor
			// finishes. Messages issued right after initialization then have a logger to use.
			this.messageLogger = findMessageLogger();
			// Registering makes later registry changes replace the cached logger. Without it, the
			// logger found at first use would be kept forever.
			MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
		}

		/**
		 * This is the registry callback. It repeats the same by-name lookup, so the cached logger
		 * follows whatever the registry now holds for this class name.
		 */
		public void messageLoggerRegistryUpdated() {
			this.messageLogger = findMessageLogger();
		}
	}

	/**
	 * Failed to unregister SCA MBeans via endpoint [kname]: Unexpected exception.
	 * @param p0 kname
	 */
	public static String logInfoUnregisteringWebLogicSCAMBeansError(
			Object p0) {
		// The arguments are wrapped in declaration order. Position 0 fills the first placeholder
		// of catalog entry 2161250.
		Object[] args = { p0 };

		// Logging happens before the id is returned, so callers can use the return value as
		// evidence that the message went out. The CatalogMessage uses LOCALIZER_CLASS with this
		// class's loader to turn "2161250" and args into text.
		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161250",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		// The returned id equals the id just logged. Keep the two literals identical when editing.
		return "2161250";
	}

	/**
	 * Failed to unregister SCA MBeans via endpoint [kname]: Unexpected exception.
	 * @param p0 kname
	 */
	public static Loggable logInfoUnregisteringWebLogicSCAMBeansErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		// No logging happens here. The Loggable captures the logger held by the holder at this
		// moment, so a registry update after creation does not change the logger it was built
		// with.
		return (new Loggable("2161250", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Failed to register SCA MBeans via endpoint [kname]: Unexpected exception.
	 * @param p0 kname
	 */
	public static String logInfoRegisteringWebLogicSCAMBeansError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161251",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161251";
	}

	/**
	 * Failed to register SCA MBeans via endpoint [kname]: Unexpected exception.
	 * @param p0 kname
	 */
	public static Loggable logInfoRegisteringWebLogicSCAMBeansErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161251", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Failed to create SCA MBeans via endpoint [kname]: Unexpected exception.
	 * @param p0 kname
	 */
	public static String logInfoCreatingWebLogicSCAMBeansError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161252",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161252";
	}

	/**
	 * Failed to create SCA MBeans via endpoint [kname]: Unexpected exception.
	 * @param p0 kname
	 */
	public static Loggable logInfoCreatingWebLogicSCAMBeansErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161252", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Unexpected exception obtaining execute thread for [kname].
	 * @param p0 kname
	 */
	public static String logInfoObtainingExecuteThreadForError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161253",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161253";
	}

	/**
	 * Unexpected exception obtaining execute thread for [kname].
	 * @param p0 kname
	 */
	public static Loggable logInfoObtainingExecuteThreadForErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161253", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Unexpected exception invoking addConfigFile() operation on [iname].
	 * @param p0 iname
	 */
	public static String logInfoInvokingAddConfigFileOperationError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161254",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161254";
	}

	/**
	 * Unexpected exception invoking addConfigFile() operation on [iname].
	 * @param p0 iname
	 */
	public static Loggable logInfoInvokingAddConfigFileOperationErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161254", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Unexpected exception invoking addService() operation on [iname].
	 * @param p0 iname
	 */
	public static String logInfoInvokingAddServiceOperationError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161255",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161255";
	}

	/**
	 * Unexpected exception invoking addService() operation on [iname].
	 * @param p0 iname
	 */
	public static Loggable logInfoInvokingAddServiceOperationErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161255", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Unexpected exception invoking addReference() operation on [iname].
	 * @param p0 iname
	 */
	public static String logInfoInvokingAddReferenceOperationError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161256",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161256";
	}

	/**
	 * Unexpected exception invoking addReference() operation on [iname].
	 * @param p0 iname
	 */
	public static Loggable logInfoInvokingAddReferenceOperationErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161256", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Exposing EJB service ServiceBinding [serviceName]
	 * @param p0 serviceName
	 */
	public static String logInfoExposeEJBServiceBinding(Object p0) {
		Object[] args = { p0 };

		// The ids fall into bands. 2161250–2161256 cover MBean and thread errors, 2161550–2161556
		// cover EJB and RMI binding, and 2161750 onward covers class copying, web service binding
		// and the WSDL cache. A new message should take an unused id in its band and needs a
		// matching catalog entry.
		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161550",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161550";
	}

	/**
	 * Exposing EJB service ServiceBinding [serviceName]
	 * @param p0 serviceName
	 */
	public static Loggable logInfoExposeEJBServiceBindingLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161550", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Revoking service for EJB service binding token [token].
	 * @param p0 token
	 */
	public static String logInfoRevokeEJBServiceForToken(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161551",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161551";
	}

	/**
	 * Revoking service for EJB service binding token [token].
	 * @param p0 token
	 */
	public static Loggable logInfoRevokeEJBServiceForTokenLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161551", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * No EJB service found for token in [token]
	 * @param p0 token
	 */
	public static String logInfoNoEJBServiceFoundForToken(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161552",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161552";
	}

	/**
	 * No EJB service found for token in [token]
	 * @param p0 token
	 */
	public static Loggable logInfoNoEJBServiceFoundForTokenLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161552", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Starting EJB service binding [jndi]
	 * @param p0 jndi
	 */
	public static String logInfoStartingEJBServiceBinding(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161553",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161553";
	}

	/**
	 * Starting EJB service binding [jndi]
	 * @param p0 jndi
	 */
	public static Loggable logInfoStartingEJBServiceBindingLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161553", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Stopping EJB service binding [jndi]
	 * @param p0 jndi
	 */
	public static String logInfoStoppingEJBServiceBinding(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161554",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161554";
	}

	/**
	 * Stopping EJB service binding [jndi]
	 * @param p0 jndi
	 */
	public static Loggable logInfoStoppingEJBServiceBindingLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161554", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Error unbinding EJB service from JNDI-[jndi]. Exception [kname].
	 * @param p0 jndi
	 * @param p1 kname
	 */
	public static String logErrorUnbindingEJBServiceFromJNDI(Object p0,
			Object p1) {
		// Order matters: p0 is the jndi name and p1 the exception text, matching the two
		// placeholders of 2161555. Swapping them swaps the values in the rendered message.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161555",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161555";
	}

	/**
	 * Error unbinding EJB service from JNDI-[jndi]. Exception [kname].
	 * @param p0 jndi
	 * @param p1 kname
	 */
	public static Loggable logErrorUnbindingEJBServiceFromJNDILoggable(
			Object p0, Object p1) {
		// The argument order must stay identical to logErrorUnbindingEJBServiceFromJNDI, because
		// both render entry 2161555.
		Object[] args = { p0, p1 };

		return (new Loggable("2161555", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Error unexporting remote service binding from RMI-[jndi]. Exception [kname].
	 * @param p0 jndi
	 * @param p1 kname
	 */
	public static String logErrorUnexportingRemoteServiceBindingFromRMI(
			Object p0, Object p1) {
		// p0 fills the RMI jndi slot and p1 the exception slot of 2161556. Keep this order in step
		// with the Loggable variant below.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161556",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161556";
	}

	/**
	 * Error unexporting remote service binding from RMI-[jndi]. Exception [kname].
	 * @param p0 jndi
	 * @param p1 kname
	 */
	public static Loggable logErrorUnexportingRemoteServiceBindingFromRMILoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161556", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * [kname] Loading...
	 * @param p0 kname
	 */
	public static String logInfoCOPYCLASSLOADERLoading(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161750",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161750";
	}

	/**
	 * [kname] Loading...
	 * @param p0 kname
	 */
	public static Loggable logInfoCOPYCLASSLOADERLoadingLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161750", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Copying [kname]...
	 * @param p0 kname
	 */
	public static String logInfoCOPYCLASSLOADERCopying(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161751",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161751";
	}

	/**
	 * Copying [kname]...
	 * @param p0 kname
	 */
	public static Loggable logInfoCOPYCLASSLOADERCopyingLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161751", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Failed to copy class [kname] to dir[dname]
	 * @param p0 kname
	 * @param p1 dname
	 */
	public static String logErrorCOPYCLASSLOADERFailedToCopy(Object p0,
			Object p1) {
		// p0 is the class name and p1 the target directory for 2161752. A reversed call prints the
		// directory as the class.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161752",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161752";
	}

	/**
	 * Failed to copy class [kname] to dir[dname]
	 * @param p0 kname
	 * @param p1 dname
	 */
	public static Loggable logErrorCOPYCLASSLOADERFailedToCopyLoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161752", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Error parsing WebService binding component.[ename].
	 * @param p0 ename
	 */
	public static String logErrorErrorParsingWebserviceBindingComponent(
			Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161753",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161753";
	}

	/**
	 * Error parsing WebService binding component.[ename].
	 * @param p0 ename
	 */
	public static Loggable logErrorErrorParsingWebserviceBindingComponentLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161753", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Service and port QNames must be valid for binding.
	 */
	public static String logErrorServicePortQNamesMustBeValidFor() {
		// The catalog entry 2161754 takes no placeholders, so an empty array is passed rather than
		// null.
		Object[] args = {  };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161754",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161754";
	}

	/**
	 * Service and port QNames must be valid for binding.
	 */
	public static Loggable logErrorServicePortQNamesMustBeValidForLoggable() {
		Object[] args = {  };

		return (new Loggable("2161754", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Cant invoke reference for [kmessage].
	 * @param p0 kmessage
	 */
	public static String logErrorCannotInvokeReference(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161755",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161755";
	}

	/**
	 * Cant invoke reference for [kmessage].
	 * @param p0 kmessage
	 */
	public static Loggable logErrorCannotInvokeReferenceLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161755", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * WSDL URL is required for reference invocation.
	 */
	public static String logErrorWSDLURLRequiredForReferenceInvocation() {
		// Entry 2161756 has no placeholders, so an empty array is passed.
		Object[] args = {  };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161756",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161756";
	}

	/**
	 * WSDL URL is required for reference invocation.
	 */
	public static Loggable logErrorWSDLURLRequiredForReferenceInvocationLoggable() {
		Object[] args = {  };

		// The Loggable variant of a no-argument message still carries an empty array, matching its
		// String twin.
		return (new Loggable("2161756", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Invoke reference returned error: [ename].
	 * @param p0 ename
	 */
	public static String logErrorInvokeReferenceReturnedError(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161757",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161757";
	}

	/**
	 * Invoke reference returned error: [ename].
	 * @param p0 ename
	 */
	public static Loggable logErrorInvokeReferenceReturnedErrorLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161757", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Retrieved Reference [kstr]
	 * @param p0 kstr
	 */
	public static String logInfoInvokeReferenceRetrievedReference(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161758",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161758";
	}

	/**
	 * Retrieved Reference [kstr]
	 * @param p0 kstr
	 */
	public static Loggable logInfoInvokeReferenceRetrievedReferenceLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161758", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Exposing service [kstr] with contract class [port] 
	 * @param p0 kstr
	 * @param p1 port
	 */
	public static String logInfoExposingServiceWithContractClass(Object p0,
			Object p1) {
		// p0 is the service and p1 the contract class for 2161759.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161759",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161759";
	}

	/**
	 * Exposing service [kstr] with contract class [port] 
	 * @param p0 kstr
	 * @param p1 port
	 */
	public static Loggable logInfoExposingServiceWithContractClassLoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161759", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Got generated binding model =  [model].
	 * @param p0 model
	 */
	public static String logInfoGotBindingModelForService(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161760",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161760";
	}

	/**
	 * Got generated binding model =  [model].
	 * @param p0 model
	 */
	public static Loggable logInfoGotBindingModelForServiceLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161760", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Validated generated binding model for service [port]
	 * @param p0 port
	 */
	public static String logInfoValidatedBindingModelForService(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161761",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161761";
	}

	/**
	 * Validated generated binding model for service [port]
	 * @param p0 port
	 */
	public static Loggable logInfoValidatedBindingModelForServiceLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161761", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Generated WSDL for service [port]
	 * @param p0 port
	 */
	public static String logInfoGeneratedWSDLForService(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161762",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161762";
	}

	/**
	 * Generated WSDL for service [port]
	 * @param p0 port
	 */
	public static Loggable logInfoGeneratedWSDLForServiceLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161762", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Generated provider class [pname] for service [sname]
	 * @param p0 pname
	 * @param p1 sname
	 */
	public static String logInfoGeneratedProviderClassForService(Object p0,
			Object p1) {
		// p0 is the provider class and p1 the service for 2161763. The order is opposite to the
		// reading order one might expect, so check the placeholders before reordering.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161763",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161763";
	}

	/**
	 * Generated provider class [pname] for service [sname]
	 * @param p0 pname
	 * @param p1 sname
	 */
	public static Loggable logInfoGeneratedProviderClassForServiceLoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161763", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Publishing service [sname] at uri [uri]
	 * @param p0 sname
	 * @param p1 uri
	 */
	public static String logInfoPublishingServiceAtURL(Object p0, Object p1) {
		// p0 is the service name and p1 the uri for 2161764. Keep this order the same in the
		// Loggable variant.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161764",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161764";
	}

	/**
	 * Publishing service [sname] at uri [uri]
	 * @param p0 sname
	 * @param p1 uri
	 */
	public static Loggable logInfoPublishingServiceAtURLLoggable(Object p0,
			Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161764", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Service [sname] could not be exposed as a Web Service [ename]
	 * @param p0 sname
	 * @param p1 ename
	 */
	public static String logErrorCouldNotExposeAsWebService(Object p0,
			Object p1) {
		// p0 is the service and p1 the error text for 2161765.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161765",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161765";
	}

	/**
	 * Service [sname] could not be exposed as a Web Service [ename]
	 * @param p0 sname
	 * @param p1 ename
	 */
	public static Loggable logErrorCouldNotExposeAsWebServiceLoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161765", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * WSDL for service [sname] could not be generated [ename]
	 * @param p0 sname
	 * @param p1 ename
	 */
	public static String logErrorWSDLGenerationFailed(Object p0, Object p1) {
		// p0 is the service and p1 the error text for 2161766.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161766",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161766";
	}

	/**
	 * WSDL for service [sname] could not be generated [ename]
	 * @param p0 sname
	 * @param p1 ename
	 */
	public static Loggable logErrorWSDLGenerationFailedLoggable(Object p0,
			Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161766", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * WSDL for service [sname] could not be serialized due to invalid configuration
	 * @param p0 sname
	 */
	public static String logErrorCouldNotSerializeWSDL(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161767",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161767";
	}

	/**
	 * WSDL for service [sname] could not be serialized due to invalid configuration
	 * @param p0 sname
	 */
	public static Loggable logErrorCouldNotSerializeWSDLLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161767", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * uri must be specified for the ServiceBinding
	 */
	public static String logErrorUriMUSTBeSpecifiedForService() {
		// Entry 2161768 has no placeholders, so an empty array is passed.
		Object[] args = {  };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161768",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161768";
	}

	/**
	 * uri must be specified for the ServiceBinding
	 */
	public static Loggable logErrorUriMUSTBeSpecifiedForServiceLoggable() {
		Object[] args = {  };

		return (new Loggable("2161768", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * The location of the WSDL and ServiceQName and portQName must be set together, otherwise a WSDL will be generated. Unsetting the ServiceQName and portQName will have no effect if the WSDL location is already set.
	 */
	public static String logErrorLocationServicePortMustBeSpecified() {
		// Entry 2161769 has no placeholders, so an empty array is passed. The whole explanatory
		// sentence lives in the catalog.
		Object[] args = {  };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161769",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161769";
	}

	/**
	 * The location of the WSDL and ServiceQName and portQName must be set together, otherwise a WSDL will be generated. Unsetting the ServiceQName and portQName will have no effect if the WSDL location is already set.
	 */
	public static Loggable logErrorLocationServicePortMustBeSpecifiedLoggable() {
		Object[] args = {  };

		return (new Loggable("2161769", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * The soap version [soapVersion] was not valid.  Valid values are: [validSoapVersions].
	 * @param p0 soapVersion
	 * @param p1 validSoapVersions
	 */
	public static String logErrorSoapVersionInvalid(Object p0, Object p1) {
		// p0 is the rejected SOAP version and p1 the list of accepted ones. The caller formats
		// that list; nothing here joins or validates it.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161770",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161770";
	}

	/**
	 * The soap version [soapVersion] was not valid.  Valid values are: [validSoapVersions].
	 * @param p0 soapVersion
	 * @param p1 validSoapVersions
	 */
	public static Loggable logErrorSoapVersionInvalidLoggable(Object p0,
			Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161770", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Delegating to implementation method [method] with params [args]
	 * @param p0 method
	 * @param p1 args
	 */
	public static String logInfoDelegatingToImplMethodWithParams(Object p0,
			Object p1) {
		// p1 is passed as a single Object. If it is an array of call parameters, it occupies one
		// placeholder slot and is not spread across several.
		Object[] args = { p0, p1 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161771",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161771";
	}

	/**
	 * Delegating to implementation method [method] with params [args]
	 * @param p0 method
	 * @param p1 args
	 */
	public static Loggable logInfoDelegatingToImplMethodWithParamsLoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161771", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Error annotating proxy class javax.xml.ws.localProxy.[loc] with Provider annotation
	 * @param p0 loc
	 */
	public static String logErrorFailedToAnnotateClass(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161772",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161772";
	}

	/**
	 * Error annotating proxy class javax.xml.ws.localProxy.[loc] with Provider annotation
	 * @param p0 loc
	 */
	public static Loggable logErrorFailedToAnnotateClassLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161772", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Error renaming annotated Provider type back to the class name javax.xml.ws.Provider
	 */
	public static String logErrorFailedToRenameAnnotateProvider(Object p0) {
		// The method takes one argument and passes it as position 0 of entry 2161773.
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161773",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161773";
	}

	/**
	 * Error renaming annotated Provider type back to the class name javax.xml.ws.Provider
	 */
	public static Loggable logErrorFailedToRenameAnnotateProviderLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161773", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * The ServiceBinding [serviceName] does not have a WebServiceBindingModel.
	 * @param p0 serviceName
	 */
	public static String logErrorNoWsBindingModel(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161774",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161774";
	}

	/**
	 * The ServiceBinding [serviceName] does not have a WebServiceBindingModel.
	 * @param p0 serviceName
	 */
	public static Loggable logErrorNoWsBindingModelLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161774", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Could not read customization file: [fileName] [message].
	 * @param p0 fileName
	 * @param p1 message
	 */
	public static String logErrorCannotReadCustomizationFile(Object p0,
			Object p1) {
		Object[] args = { p0, p1 };

		// p0 is the file name and p1 the reason text for 2161775. Both are passed as given, so a
		// null fills its slot however the catalog renders null.
		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161775",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161775";
	}

	/**
	 * Could not read customization file: [fileName] [message].
	 * @param p0 fileName
	 * @param p1 message
	 */
	public static Loggable logErrorCannotReadCustomizationFileLoggable(
			Object p0, Object p1) {
		Object[] args = { p0, p1 };

		return (new Loggable("2161775", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * name MUST be specified for the ServiceBinding
	 */
	public static String logErrorNameMUSTBeSpecifiedForService() {
		// Entry 2161776 has no placeholders, so an empty array is passed.
		Object[] args = {  };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161776",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161776";
	}

	/**
	 * name MUST be specified for the ServiceBinding
	 */
	public static Loggable logErrorNameMUSTBeSpecifiedForServiceLoggable() {
		Object[] args = {  };

		return (new Loggable("2161776", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Is 'com.bea.xml.stream.XMLOutputFactoryBase' on the classpath: [parcl].
	 * @param p0 parcl
	 */
	public static String logInfoWsCheckRuntimeInitializationStatus(Object p0) {
		// p0 fills the single placeholder of 2161777. Whatever the caller passes is rendered as
		// the answer to the classpath question.
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161777",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161777";
	}

	/**
	 * Is 'com.bea.xml.stream.XMLOutputFactoryBase' on the classpath: [parcl].
	 * @param p0 parcl
	 */
	public static Loggable logInfoWsCheckRuntimeInitializationStatusLoggable(
			Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161777", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * Disabling WSDL cache for service [service] because the server is not in production mode
	 * @param p0 service
	 */
	public static String logInfoWsdlCacheDisabledForService(Object p0) {
		// p0 is the service being reported. The production-mode check that leads to this message
		// is made by the caller, not here.
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161778",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161778";
	}

	/**
	 * Disabling WSDL cache for service [service] because the server is not in production mode
	 * @param p0 service
	 */
	public static Loggable logInfoWsdlCacheDisabledForServiceLoggable(Object p0) {
		Object[] args = { p0 };

		return (new Loggable("2161778", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}

	/**
	 * The link of WSDL cache needs to be refreshed for service [service]
	 * @param p0 service
	 */
	public static String logInfoWsdlCacheNeedsRefreshForService(Object p0) {
		Object[] args = { p0 };

		MessageLoggerInitializer.INSTANCE.messageLogger.log((new CatalogMessage("2161779",
				args, LOCALIZER_CLASS,
				WeblogicScaLogger.class.getClassLoader())));
		return "2161779";
	}

	/**
	 * The link of WSDL cache needs to be refreshed for service [service]
	 * @param p0 service
	 */
	public static Loggable logInfoWsdlCacheNeedsRefreshForServiceLoggable(
			Object p0) {
		Object[] args = { p0 };

		// This is the last entry, 2161779. It uses the same Loggable pattern, and no logging
		// happens until the caller acts on the returned object.
		return (new Loggable("2161779", args, LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				WeblogicScaLogger.class.getClassLoader()));
	}
}
