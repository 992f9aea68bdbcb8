/*
 * Builds the Container named by a system property, falling back to a new WLSContainer when the
 * property is unset or the class cannot be loaded, instantiated or cast.
 */
package weblogic.sca.binding.ws.container;

public class WLSContainerFactory
  extends ContainerFactory
{
  public Container createContainer()
  {
    String systemProp = System.getProperty("com.oracle.sca.container.Container");
    Container container = null;
    try
    {
      if (systemProp != null) {
        container = (Container)Class.forName(systemProp).newInstance();
      }
    }
    catch (Exception ex) {}
    if (container == null) {
      container = new WLSContainer();
    }
    return container;
  }
}
