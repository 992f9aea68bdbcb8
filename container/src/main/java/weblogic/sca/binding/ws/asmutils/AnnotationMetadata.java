/*
 * Describes one annotation to add: its type plus an ordered list of member name/value pairs, which
 * AnnotationAddingVisitor writes in list order.
 */
package weblogic.sca.binding.ws.asmutils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnnotationMetadata
{
  private Class annotationClass;
  private List<AnnotationProperty> annotationProperties;
  
  /**
   * Keeps the given list itself; a null list is allowed and yields an annotation without members.
   */
  public AnnotationMetadata(Class annotationClass, List<AnnotationProperty> annotationProperties)
  {
    this.annotationClass = annotationClass;
    this.annotationProperties = annotationProperties;
  }
  
  /**
   * Wraps each map entry as a property in the map's iteration order; the map must not be null.
   */
  public AnnotationMetadata(Class annotationClass, Map<String, Object> annotationPropertiesMap)
  {
    this.annotationClass = annotationClass;
    this.annotationProperties = new ArrayList();
    for (String key : annotationPropertiesMap.keySet())
    {
      AnnotationProperty annotationProperty = new AnnotationProperty(key, annotationPropertiesMap.get(key));
      this.annotationProperties.add(annotationProperty);
    }
  }
  
  public Class getAnnotationClass()
  {
    return this.annotationClass;
  }
  
  public List<AnnotationProperty> getAnnotationProperties()
  {
    return this.annotationProperties;
  }
  
  public static class AnnotationProperty
  {
    private String name;
    private Object value;
    
    public AnnotationProperty(String name, Object value)
    {
      this.name = name;
      this.value = value;
    }
    
    public String getName()
    {
      return this.name;
    }
    
    public Object getValue()
    {
      return this.value;
    }
    
    public static boolean isEnumValue(Object value)
    {
      return value.getClass().isEnum();
    }
    
    public static boolean isArray(Object value)
    {
      return value.getClass().isArray();
    }
    
    /**
     * Defined by exclusion, so any value that is not an enum, annotation, array or
     * AnnotationMetadata counts here, not only primitives and strings; a null value throws from
     * getClass.
     */
    public static boolean isPrimitiveOrString(Object value)
    {
      return (!isEnumValue(value)) && 
        (!isAnnotation(value)) && 
        (!isArray(value)) && 
        (!isAnnotationMetadata(value));
    }
    
    /**
     * Checks for the outer class, the form used for nested annotations described by metadata.
     */
    private static boolean isAnnotationMetadata(Object value)
    {
      return AnnotationMetadata.class.isInstance(value);
    }
    
    public static boolean isAnnotation(Object value)
    {
      return value instanceof Annotation;
    }
  }
}
