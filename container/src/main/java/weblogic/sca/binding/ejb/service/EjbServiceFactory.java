package weblogic.sca.binding.ejb.service;

import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaContainer;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ejb.EjbScaBindingModel;

public class EjbServiceFactory
{
  public static EjbService createEjbService(ScaComponentToken componentToken, String serviceName, String serviceURI, Class serviceInterface, EjbScaBindingModel bindingModel, ScaContainer container)
    throws ScaException
  {
    // Always builds an Ejb3ServiceImpl; the variable name does not mean a separate EJB 2 path
    // exists here.
    EjbService ejb2Service = new Ejb3ServiceImpl(componentToken, serviceName, serviceURI, serviceInterface, bindingModel, container);
    
    return ejb2Service;
  }
}
