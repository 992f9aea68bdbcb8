/*
 * Records, per component name, the MBean ObjectNames of its services and of its references, plus a
 * list of configuration file names. Each add method creates its map or list on first use and
 * appends in call order. The getters copy stored entries into a new array, returning an empty
 * array when nothing was added.
 */
package weblogic.sca.container.mbeans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.management.ObjectName;

public class Sca implements ScaMBean {
  private List<String> configFileNames;
  /**
   * Maps a component name to an ArrayList of ObjectNames, filled by addServices; refMap does the
   * same for addReferences.
   */
  private HashMap svcMap;
  private HashMap refMap;
  
  public Sca() {
  }

  public String[] getConfigFileNames() {        
    // Before any addConfigFile call, callers get an empty array, not null.
    if (this.configFileNames == null) return new String[0];
    return this.configFileNames.toArray(new String[this.configFileNames.size()]); 
  }

  
  public ObjectName[] getServices(String componentName) {
    if (this.svcMap == null) return new ObjectName[0]; 
    ObjectName[] names = new ObjectName[this.svcMap.size()];
    // A component never passed to addServices has no entry, so it gets an empty array.
    ArrayList list = (ArrayList) this.svcMap.get(componentName);
    if (list == null) return new ObjectName[0];
    if (list.size() != 0) {
      names = new ObjectName[list.size()];
      for (int i = 0; i < list.size(); i++) {
        names[i] = (ObjectName) list.get(i);
      }
    }
    return names; 
  }

  
  public ObjectName[] getReferences(String componentName) {
    if (this.refMap == null) return new ObjectName[0]; 
    ObjectName[] names = new ObjectName[this.refMap.size()];
    ArrayList list = (ArrayList) this.refMap.get(componentName);
    if (list == null) return new ObjectName[0];
    if (list.size() != 0) {
      names = new ObjectName[list.size()];
      for (int i = 0; i < list.size(); i++) {
        names[i] = (ObjectName) list.get(i);
      }       
    }
    return names;
  }

  /**
   * Does not check for duplicates, so adding the same name twice makes getServices return it
   * twice.
   */
  public void addServices(String componentName, ObjectName mbeanName) {
    if (this.svcMap == null) {
      this.svcMap = new HashMap();
    }
    ArrayList list = (ArrayList) this.svcMap.get(componentName);
    if (list == null) {
      list = new ArrayList();
      this.svcMap.put(componentName, list);
    }
    list.add(mbeanName);
  }
  
  public void addReferences(String componentName, ObjectName mbeanName) {
    if (this.refMap == null) {
      this.refMap = new HashMap();
    }
    ArrayList list = (ArrayList) this.refMap.get(componentName);
    if (list == null) {
      list = new ArrayList();
      this.refMap.put(componentName, list);
    }
    list.add(mbeanName);    
  }

  
  public void addConfigFile(String fileName) {
    if (this.configFileNames == null) {
      this.configFileNames = new ArrayList();
    }
    this.configFileNames.add(fileName);   
  }
}
