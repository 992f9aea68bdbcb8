/*
 * Adds web-service details to the binding MBean; policy references are returned as ObjectNames of
 * other MBeans.
 */
package weblogic.sca.container.mbeans;

import javax.management.ObjectName;

/**
 * MBean of a web-service binding.
 */
public interface ScaWsBindingMBean extends ScaBindingMBean {

	String getWsDescName();

	String getPort();

	String getDatabinding();

	String getSoapVersion();

	ObjectName[] getPolicyReference();

	String getModuleURI();
}
