/*
 * Chooses the ContainerFactory implementation, named by a system property or defaulting to
 * WLSContainerFactory.
 */
package weblogic.sca.binding.ws.container;

public abstract class ContainerFactory
{
  public static String CONTAINER_FACTORY_IMPL_CLASS_NAME = "weblogic.sca.binding.ws.container.Container";
  private static Class DEFAULT_CONTAINER_FACTORY_IMPL_CLASS = WLSContainerFactory.class;
  
  public static ContainerFactory newInstance()
  {
    String systemProp = System.getProperty(CONTAINER_FACTORY_IMPL_CLASS_NAME);
    
    ContainerFactory factory = null;
    try
    {
      if (systemProp == null) {
        factory = (ContainerFactory)DEFAULT_CONTAINER_FACTORY_IMPL_CLASS.newInstance();
      } else {
        factory = (ContainerFactory)Class.forName(systemProp).newInstance();
      }
    }
    catch (Exception ex)
    {
      // Any failure, such as an unknown class, one without a public no-argument constructor or one
      // of another type, falls back to the default.
      factory = new WLSContainerFactory();
    }
    return factory;
  }
  
  public abstract Container createContainer();
}
