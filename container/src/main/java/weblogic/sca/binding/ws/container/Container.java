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

/**
 * Abstraction of the hosting server, so that a different implementation can be plugged in through
 * ContainerFactory or ContainerUtils.setContainer.
 */
public abstract interface Container
{
  public abstract String getListenAddress()
    throws UnknownHostException;
  
  public abstract int getListenPort();
  
  public abstract String getServerUrl()
    throws UnknownHostException;
  
  public abstract String getContextPath();
  
  public abstract MessageFactory getSOAPMessageFactory(String paramString)
    throws SOAPException;
  
  public abstract SOAPFactory getSOAPFactory(String paramString)
    throws SOAPException;
  
  /**
   * Returns Object so callers need not depend on server-specific credential or policy types.
   */
  public abstract Object getCredentialProviderByName(String paramString);
  
  public abstract Object getPolicyDirection(String paramString);
  
  public abstract Class getPolicyDirectionEnumClass();
  
  public abstract String getModuleURI(Endpoint paramEndpoint);
  
  public abstract void addFeatures(WebServiceFeature[] paramArrayOfWebServiceFeature, Endpoint paramEndpoint);
  
  /**
   * The flag selects the security-policy annotation type over the plain policy one.
   */
  public abstract Class getSinglePolicyAnnotationClass(boolean paramBoolean);
  
  public abstract Class getMultiPolicyAnnotationClass(boolean paramBoolean);
  
  public abstract ServiceDelegate createService(Definition paramDefinition, QName paramQName, Class paramClass);
}
