/*
 * Abstracts the hosting server for the web-services binding: network address and URL, context
 * path, SOAP factories, credentials, policy annotation types and service creation. ContainerUtils
 * holds the active instance and ContainerFactory chooses the implementation.
 */
package weblogic.sca.binding.ws.container;

import java.net.UnknownHostException;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.spi.ServiceDelegate;

public interface Container
{
  public String getListenAddress()
    throws UnknownHostException;
  
  public int getListenPort();
  
  public String getServerUrl()
    throws UnknownHostException;
  
  public String getContextPath();
  
  public MessageFactory getSOAPMessageFactory(String protocol)
    throws SOAPException;
  
  public SOAPFactory getSOAPFactory(String protocol)
    throws SOAPException;
  
  public Object getCredentialProviderByName(String csfKey);
  
  /**
   * Returns plain Object; in WLSContainer the result is a constant of the enum class that
   * getPolicyDirectionEnumClass reports, or null.
   */
  public Object getPolicyDirection(String directionStr);
  
  public Class getPolicyDirectionEnumClass();
  
  public String getModuleURI(Endpoint endpoint);
  
  public void addFeatures(WebServiceFeature[] features, Endpoint endpoint);
  
  public Class getSinglePolicyAnnotationClass(boolean secure);
  
  public Class getMultiPolicyAnnotationClass(boolean secure);
  
  public ServiceDelegate createService(Definition wsdl, QName serviceName, Class implMainClass);
}
