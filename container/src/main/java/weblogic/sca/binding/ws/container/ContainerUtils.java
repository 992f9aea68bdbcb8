/*
 * Static entry points that forward to one shared Container, built through ContainerFactory when
 * this class is first initialized. setContainer swaps in another instance and resetFactory
 * rebuilds it from the factories, which reread their system properties; later calls then use the
 * new instance.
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

import weblogic.wsee.databinding.WsRuntime;

public class ContainerUtils
{
  /**
   * Built during class initialization, so if building it throws, initializing this class fails.
   */
  public static Container container = ContainerFactory.newInstance().createContainer();
  
  public static String convertToAbsoluteUrl(String context)
    throws UnknownHostException
  {
    String contextWithoutSlash = context;
    if (!contextWithoutSlash.startsWith("/")) {
      contextWithoutSlash = "/" + contextWithoutSlash;
    }
    return container.getServerUrl() + contextWithoutSlash;
  }
  
  public static String getContextPath()
  {
    return container.getContextPath();
  }
  
  public static MessageFactory getSOAPMessageFactory(String protocol)
    throws SOAPException
  {
    return container.getSOAPMessageFactory(protocol);
  }
  
  public static SOAPFactory getSOAPFactory(String protocol)
    throws SOAPException
  {
    return container.getSOAPFactory(protocol);
  }
  
  public static Class getSinglePolicyAnnotationClass(boolean security)
  {
    return container.getSinglePolicyAnnotationClass(security);
  }
  
  public static Class getMultiPolicyAnnotationClass(boolean security)
  {
    return container.getMultiPolicyAnnotationClass(security);
  }
  
  /**
   * Replaces the shared instance for later calls; passing null makes every forwarding method throw
   * NullPointerException.
   */
  public static void setContainer(Container container)
  {
    ContainerUtils.container = container;
  }
  
  public static Object getCredentialProviderByName(String csfKey)
  {
    return container.getCredentialProviderByName(csfKey);
  }
  
  public static Object getPolicyDirection(String directionStr)
  {
    return container.getPolicyDirection(directionStr);
  }
  
  public static Class getPolicyDirectionEnumClass()
  {
    return container.getPolicyDirectionEnumClass();
  }
  
  public static String getModuleURI(Endpoint endpoint)
  {
    return container.getModuleURI(endpoint);
  }
  
  public static void resetFactory()
  {
    // Builds a new container, so changes to the system properties read by the factories take
    // effect.
    container = ContainerFactory.newInstance().createContainer();
  }
  
  public static void addFeatures(WsRuntime wsRuntime, Endpoint endpoint)
  {
    WebServiceFeature[] features = wsRuntime.getFeatures();
    // A runtime without features leaves the endpoint untouched.
    if (features == null) {
      return;
    }
    container.addFeatures(features, endpoint);
  }
  
  public static ServiceDelegate createService(Definition wsdl, QName serviceName, Class implMainClass)
  {
    return container.createService(wsdl, serviceName, implMainClass);
  }
}
