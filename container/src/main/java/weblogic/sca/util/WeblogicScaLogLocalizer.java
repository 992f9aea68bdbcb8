/*
 * Supplies the log catalog as a ListResourceBundle. Each entry pairs a numeric message id, kept as
 * a String key, with a MessageFormat pattern whose {0} and {1} the caller fills. The ids fall into
 * three ranges: 21612xx for MBean registration, 21615xx for the EJB binding and 21617xx for the
 * web-service binding.
 */
package weblogic.sca.util;

import java.util.ListResourceBundle;

/**
 * Message texts of WeblogicScaLogger, keyed by message id, in MessageFormat patterns.
 */
public class WeblogicScaLogLocalizer extends ListResourceBundle {

	/**
	 * ListResourceBundle reads this array once and caches the pairs, so building a new array on
	 * each call costs nothing per lookup. A key that is not in the array makes getString throw
	 * MissingResourceException.
	 */
	protected Object[][] getContents() {
		// The tests compare some of these texts. For example, 2161770 formatted with 1.3 and [1.1,
		// 1.2] must give "The soap version 1.3 was not valid.  Valid values are: [1.1, 1.2].",
		// double space included. 2161768 and 2161769 are matched verbatim or by prefix. In 2161777
		// the doubled apostrophes are MessageFormat's escape for one literal quote; a single quote
		// would instead quote everything after it, including {0}.
		return new Object[][] {
			{"2161250", "Failed to unregister SCA MBeans via endpoint {0}: Unexpected exception."},
			{"2161251", "Failed to register SCA MBeans via endpoint {0}: Unexpected exception."},
			{"2161252", "Failed to create SCA MBeans via endpoint {0}: Unexpected exception."},
			{"2161253", "Unexpected exception obtaining execute thread for {0}."},
			{"2161254", "Unexpected exception invoking addConfigFile() operation on {0}."},
			{"2161255", "Unexpected exception invoking addService() operation on {0}."},
			{"2161256", "Unexpected exception invoking addReference() operation on {0}."},
			{"2161550", "Exposing EJB service ServiceBinding {0}"},
			{"2161551", "Revoking service for EJB service binding token {0}."},
			{"2161552", "No EJB service found for token in {0}"},
			{"2161553", "Starting EJB service binding {0}"},
			{"2161554", "Stopping EJB service binding {0}"},
			{"2161555", "Error unbinding EJB service from JNDI-{0}. Exception {1}."},
			{"2161556", "Error unexporting remote service binding from RMI-{0}. Exception {1}."},
			{"2161750", "{0} Loading..."},
			{"2161751", "Copying {0}..."},
			{"2161752", "Failed to copy class {0} to dir{1}"},
			{"2161753", "Error parsing WebService binding component.{0}."},
			{"2161754", "Service and port QNames must be valid for binding."},
			{"2161755", "Cant invoke reference for {0}."},
			{"2161756", "WSDL URL is required for reference invocation."},
			{"2161757", "Invoke reference returned error: {0}."},
			{"2161758", "Retrieved Reference {0}"},
			{"2161759", "Exposing service {0} with contract class {1}"},
			{"2161760", "Got generated binding model =  {0}."},
			{"2161761", "Validated generated binding model for service {0}"},
			{"2161762", "Generated WSDL for service {0}"},
			{"2161763", "Generated provider class {0} for service {1}"},
			{"2161764", "Publishing service {0} at uri {1}"},
			{"2161765", "Service {0} could not be exposed as a Web Service {1}"},
			{"2161766", "WSDL for service {0} could not be generated {1}"},
			{"2161767", "WSDL for service {0} could not be serialized due to invalid configuration"},
			{"2161768", "uri must be specified for the ServiceBinding"},
			{"2161769", "The location of the WSDL and ServiceQName and portQName must be set together, otherwise a WSDL will be generated. Unsetting the ServiceQName and portQName will have no effect if the WSDL location is already set."},
			{"2161770", "The soap version {0} was not valid.  Valid values are: {1}."},
			{"2161771", "Delegating to implementation method {0} with params {1}"},
			{"2161772", "Error annotating proxy class javax.xml.ws.localProxy.{0} with Provider annotation"},
			{"2161773", "Error renaming annotated Provider type back to the class name javax.xml.ws.Provider"},
			{"2161774", "The ServiceBinding {0} does not have a WebServiceBindingModel."},
			{"2161775", "Could not read customization file: {0} {1}."},
			{"2161776", "name MUST be specified for the ServiceBinding"},
			{"2161777", "Is ''com.bea.xml.stream.XMLOutputFactoryBase'' on the classpath: {0}."},
			{"2161778", "Disabling WSDL cache for service {0} because the server is not in production mode"},
			{"2161779", "The link of WSDL cache needs to be refreshed for service {0}"},
		};
	}
}
