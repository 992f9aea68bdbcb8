package weblogic.sca.container.mbeans;

import javax.management.ObjectName;

/**
 * Root MBean of an application's SCA components: its context files, and the service and reference
 * MBeans of each.
 */
public interface ScaMBean {

  String[] getConfigFileNames();

  ObjectName[] getServices(String componentName);

  ObjectName[] getReferences(String componentName);

  /**
   * ScaMBeansUtil invokes the add operations through the MBean server by name and signature, so
   * renaming or retyping them breaks those calls.
   */
  void addServices(String componentName, ObjectName mbeanName);

  void addReferences(String componentName, ObjectName mbeanName);

  void addConfigFile(String fileName);
}
