/*
 * Builds the EJB service behind a binding: each call creates a new Ejb3ServiceImpl from the
 * component token, service and display names, service interface, binding model and container.
 */
package weblogic.sca.binding.ejb.service;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ejb.EjbScaBindingModel;

public class EjbServiceFactory
{
  public static EjbService createEjbService(ScaComponentToken componentToken, String serviceName, String displayName, Class serviceInterface, EjbScaBindingModel bindingModel, ScaContainer container)
    throws ScaException
  {
    return new Ejb3ServiceImpl(componentToken, serviceName, displayName, serviceInterface, bindingModel, container);
  }
}
