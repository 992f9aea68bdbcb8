// Stand-in for the host's WSDL factory: wsdl4j's factory under the name the code asks for.
package oracle.webservices.wsdl;

public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl {
}
