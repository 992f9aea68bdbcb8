/*
 * Implements Container on WebLogic Server: network values come from the server's configuration
 * MBean, with the first access point whose protocol is http as fallback, and endpoint values come
 * from the WebLogic endpoint and its servlet context. SOAP message and SOAP factories are built
 * once per protocol in a lazily initialized nested cache and then only looked up. Policy
 * annotation types are picked by a security flag, and services are created through the WebLogic
 * JAX-WS provider.
 */
package weblogic.sca.binding.ws.container;

import com.sun.xml.ws.api.message.saaj.SAAJFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.spi.ServiceDelegate;

import weblogic.application.ApplicationAccess;
import weblogic.application.ApplicationContext;
import weblogic.jws.Policies;
import weblogic.jws.Policy;
import weblogic.management.configuration.ConfigurationPropertyMBean;
import weblogic.management.configuration.NetworkAccessPointMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.configuration.WebserviceCredentialProviderMBean;
import weblogic.management.configuration.WebserviceSecurityMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.servlet.internal.WebAppRuntimeMBeanImpl;
import weblogic.servlet.internal.WebAppServletContext;
import weblogic.wsee.jaxws.spi.WLSEndpoint;
import weblogic.wsee.jaxws.spi.WLSProvider;
import weblogic.wsee.jws.jaxws.owsm.SecurityPolicies;
import weblogic.wsee.jws.jaxws.owsm.SecurityPolicy;
import weblogic.wsee.security.configuration.MBeanHelper;
import weblogic.wsee.security.unt.ClientUNTCredentialProvider;
import weblogic.wsee.util.JAXWSClassLoaderFactory;

public class WLSContainer
  implements Container
{
  /**
   * Instance fields initialize in declaration order, so this MBean is set before the next field
   * scans its access points; the static identity it uses is ready earlier.
   */
  private ServerMBean wlssrvr = 
    ManagementService.getRuntimeAccess(KERNEL_ID).getServer();
  /**
   * Null when no access point has protocol http.
   */
  private NetworkAccessPointMBean httpNetAccessPoint = 
    getHttpNetworkAccessPoint();
  private static final AuthenticatedSubject KERNEL_ID = 
    (AuthenticatedSubject)AccessController.doPrivileged(
    PrivilegedActions.getKernelIdentityAction());
  
  public String getListenAddress()
    throws UnknownHostException
  {
    // Tries three sources in turn: the configured listen address, then the local host's canonical
    // name, then the http access point.
    String lAddr = this.wlssrvr.getListenAddress();
    if ((lAddr == null) || ("".equals(lAddr))) {
      lAddr = InetAddress.getLocalHost().getCanonicalHostName();
    }
    if ((lAddr == null) || ("".equals(lAddr))) {
      lAddr = this.httpNetAccessPoint.getListenAddress();
    }
    return lAddr;
  }
  
  public int getListenPort()
  {
    // When the plain listen port is disabled, the http access point's port is used.
    return this.wlssrvr.isListenPortEnabled() ? this.wlssrvr
      .getListenPort() : this.httpNetAccessPoint
      .getListenPort();
  }
  
  private NetworkAccessPointMBean getHttpNetworkAccessPoint()
  {
    NetworkAccessPointMBean naps[] = this.wlssrvr
      .getNetworkAccessPoints();
    if (naps != null) {
      for (NetworkAccessPointMBean nap : naps) {
        if ("http".equals(nap.getProtocol())) {
          return nap;
        }
      }
    }
    return null;
  }
  
  public String getServerUrl()
    throws UnknownHostException
  {
    StringBuffer addrUrl = new StringBuffer();
    addrUrl.append("http://");
    addrUrl.append(getListenAddress());
    
    int lPort = getListenPort();
    if (lPort != -1)
    {
      addrUrl.append(':');
      addrUrl.append(lPort);
    }
    return addrUrl.toString();
  }
  
  public String getContextPath()
  {
    ApplicationContext applicationContext = (ApplicationContext)ApplicationAccess.getApplicationAccess().getCurrentApplicationContext();
    // Uses the context path of the first web application component of the current application,
    // which must exist and have at least one such component.
    return applicationContext.getApplicationMBean().getWebAppComponents()[0].getContextPath();
  }
  
  public MessageFactory getSOAPMessageFactory(String protocol)
    throws SOAPException
  {
    // Reading the holder's field triggers its one-time initialization; protocols outside the
    // prefilled set find no entry and return null.
    return FactoryCacheHolder.soapMessageFactoryCache == null ? null : 
      FactoryCacheHolder.soapMessageFactoryCache.get(protocol);
  }
  
  public SOAPFactory getSOAPFactory(String protocol)
    throws SOAPException
  {
    return FactoryCacheHolder.soapFactoryCache == null ? null : 
      FactoryCacheHolder.soapFactoryCache.get(protocol);
  }
  
  /**
   * Looks up the default_wss web-service security configuration and prints each credential
   * provider's name and username to standard output, masking passwords. When no exception occurs,
   * the returned provider carries the two fixed byte arrays set at the top, encoded with the
   * platform default charset.
   */
  public Object getCredentialProviderByName(String csfKey)
  {
    String username = "sample_user";
    byte[] user = username.getBytes();
    String password = "<password>";
    byte[] pass = password.getBytes();
    try
    {
      WebserviceSecurityMBean wsSecMBean = 
        MBeanHelper.lookupWebserviceSecurityMBean("default_wss");
      if (wsSecMBean != null)
      {
        WebserviceCredentialProviderMBean[] certProviders = 
          wsSecMBean.getWebserviceCredentialProviders();
        for (WebserviceCredentialProviderMBean mbean : certProviders)
        {
          System.out.println(mbean.getName());
          for (ConfigurationPropertyMBean value : mbean
            .getConfigurationProperties())
          {
            if ("username".equals(value.getName()))
            {
              String val = value.getValue();
              System.out.println("username=" + val);
            }
            if ("password".equals(value.getName()))
            {
              System.out.println("password=********");
            }
          }
          // A matching provider does not change the credentials returned below.
          if ((csfKey.equals(mbean.getName())) && 
            ("weblogic.wsee.security.unt.ClientUNTCredentialProvider".equals(mbean.getClassName())) && 
            (user != null) && (pass != null)) {}
        }
      }
    }
    catch (Exception e)
    {
      // Any exception during lookup or iteration, such as a null csfKey reached inside the loop,
      // gives null instead of a provider.
      return null;
    }
    return new ClientUNTCredentialProvider(user, pass);
  }
  
  public Object getPolicyDirection(String directionStr)
  {
    try
    {
      // Unknown names throw IllegalArgumentException and a null name throws NullPointerException;
      // both are caught and give null.
      return Policy.Direction.valueOf(directionStr);
    }
    catch (Throwable t) {}
    return null;
  }
  
  public Class getPolicyDirectionEnumClass()
  {
    return Policy.Direction.class;
  }
  
  public String getModuleURI(Endpoint endpoint)
  {
    // Only WLSEndpoint instances are accepted; another Endpoint type fails the cast with
    // ClassCastException.
    WLSEndpoint wlsEndpoint = (WLSEndpoint)endpoint;
    
    WebAppServletContext wac = (WebAppServletContext)wlsEndpoint.getWSEndpoint().getContainer().getSPI(
      ServletContext.class);
    if (wac != null)
    {
      WebAppRuntimeMBeanImpl webAppImpl = wac.getRuntimeMBean();
      if (webAppImpl != null) {
        return webAppImpl.getModuleURI();
      }
    }
    // Null when the endpoint has no servlet context or that context has no runtime MBean.
    return null;
  }
  
  public void addFeatures(WebServiceFeature[] features, Endpoint endpoint)
  {
    WLSEndpoint wlsEndpoint = (WLSEndpoint)endpoint;
    wlsEndpoint.addFeatures(features);
  }
  
  public Class getMultiPolicyAnnotationClass(boolean secure)
  {
    // True selects the security policy annotations, false the plain WebLogic policy ones;
    // getSinglePolicyAnnotationClass makes the same choice for single annotations.
    return secure ? SecurityPolicies.class : Policies.class;
  }
  
  public Class getSinglePolicyAnnotationClass(boolean secure)
  {
    return secure ? SecurityPolicy.class : Policy.class;
  }
  
  /**
   * Holds the per-protocol factory caches and fills them in its static initializer on first
   * access. Subclassing SAAJFactory lets the overridden create methods store each factory they
   * build, so the initializer fills the maps simply by calling them.
   */
  private static class FactoryCacheHolder
    extends SAAJFactory
  {
    /**
     * These null initializers come before the static block in the source, so they run first and do
     * not overwrite the maps the block fills.
     */
    public static Map<String, MessageFactory> soapMessageFactoryCache = null;
    public static Map<String, SOAPFactory> soapFactoryCache = null;
    private static final JAXWSClassLoaderFactory fac = JAXWSClassLoaderFactory.getInstance();
    
    public MessageFactory createMessageFactory(String protocol)
      throws SOAPException
    {
      // A hit returns the cached factory; only a miss builds one through the SAAJFactory base and
      // stores it.
      MessageFactory mf = soapMessageFactoryCache.get(protocol);
      if (mf == null)
      {
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        fac.setContextLoader(oldLoader);
        try
        {
          mf = super.createMessageFactory(protocol);
          soapMessageFactoryCache.put(protocol, mf);
        }
        finally
        {
          // The thread's context class loader is put back in finally, so anything the loader
          // factory or the creation changed there is undone even when creation throws.
          Thread.currentThread().setContextClassLoader(oldLoader);
        }
      }
      return mf;
    }
    
    public SOAPFactory createSOAPFactory(String protocol)
      throws SOAPException
    {
      SOAPFactory sf = soapFactoryCache.get(protocol);
      if (sf == null)
      {
        ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        fac.setContextLoader(oldLoader);
        try
        {
          sf = super.createSOAPFactory(protocol);
          soapFactoryCache.put(protocol, sf);
        }
        finally
        {
          Thread.currentThread().setContextClassLoader(oldLoader);
        }
      }
      return sf;
    }
    
    static
    {
      try
      {
        initFactoryCaches();
      }
      catch (SOAPException e)
      {
        // Thrown from a static initializer, this surfaces as ExceptionInInitializerError, and
        // later uses of the holder fail with NoClassDefFoundError.
        throw new RuntimeException("Initializing SCA webservices WLSContainer failed!", 
          e);
      }
    }
    
    private static void initFactoryCaches()
      throws SOAPException
    {
      SAAJFactory saajFactory = new FactoryCacheHolder();
      if (saajFactory != null)
      {
        initSoapMessageFactoryCache(saajFactory);
        initSoapFactoryCache(saajFactory);
      }
    }
    
    private static void initSoapMessageFactoryCache(SAAJFactory saajFactory)
      throws SOAPException
    {
      // The map must exist before the create calls below, since each one looks itself up there
      // first.
      soapMessageFactoryCache = new HashMap();
      
      saajFactory.createMessageFactory("SOAP 1.2 Protocol");
      saajFactory.createMessageFactory("SOAP 1.1 Protocol");
      // Only message factories get the dynamic protocol; the SOAPFactory cache holds just SOAP 1.1
      // and 1.2, so getSOAPFactory returns null for it.
      saajFactory.createMessageFactory("Dynamic Protocol");
    }
    
    private static void initSoapFactoryCache(SAAJFactory saajFactory)
      throws SOAPException
    {
      soapFactoryCache = new HashMap();
      
      saajFactory.createSOAPFactory("SOAP 1.2 Protocol");
      saajFactory.createSOAPFactory("SOAP 1.1 Protocol");
    }
  }
  
  public ServiceDelegate createService(Definition wsdl, QName serviceName, Class implMainClass)
  {
    return WLSProvider.getInstance().createServiceDelegate(wsdl, serviceName, implMainClass);
  }
}
