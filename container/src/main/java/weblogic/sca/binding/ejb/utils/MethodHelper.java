package weblogic.sca.binding.ejb.utils;

import java.lang.reflect.Method;

/**
 * Helper class for methods.
 */
 
public class MethodHelper
{
  public static Method getMethod(String methodName, 
                                 Object[] argObjs, 
                                 Class intf) 
    throws NoSuchMethodException
  {
    Class[] argTypes = getTypes(argObjs);
    // Exact match on runtime types; a null argObjs yields null argTypes, which getMethod treats as
    // a no-argument lookup.
    return intf.getMethod(methodName, argTypes);
  }
  
  public static Class[] getTypes(Object[] argObjs)
  {
    // Stays null, not an empty array, when argObjs is null.
    Class[] argTypes = null;
    if ( argObjs != null )
    {
      argTypes = new Class[argObjs.length];
      for ( int i = 0; i < argObjs.length; i++ )
      {
        // Uses each argument's runtime class, null for a null element, so a subclass or boxed
        // value will not match a declared supertype or primitive parameter.
        argTypes[i] = argObjs[i] == null ? null : argObjs[i].getClass();
      }
    }
    
    return argTypes;
  }

  public static String getSignature(Method method)
  {
    return getSignature(method.getName(), method.getParameterTypes());
  }

  public static String getSignature(String methodName, Object[] argObjs)
  {
    // A null argObjs means no arguments; a null argument is written as "null".
    Class[] argTypes = getTypes(argObjs == null ? new Object[0] : argObjs);

    return getSignature(methodName, argTypes);
  }

  /**
   * Builds "name(type1, type2)" with fully qualified class names, e.g. "add(java.lang.Integer,
   * java.lang.Integer)".
   */
  public static String getSignature(String methodName, Class[] argTypes)
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append(methodName);
    sb.append('(');
    
    boolean isFirst = true;
    for (Class argType : argTypes)
    {
      if ( isFirst )
      {
        isFirst = false;
      } else
      {
        sb.append(", ");
      }
      
      sb.append(argType == null ? "null" : argType.getName());
    }
    
    sb.append(')');
    
    return sb.toString();
  }
  
  /**
   * Comma-separated signatures of all public methods, including inherited ones, in reflection
   * order.
   */
  public static String getAvailableMethodSignatures(Class intf)
  {
    StringBuffer methodSigs = new StringBuffer();
    
    Method[] methods = intf.getMethods();
    
    boolean isFirst = true;
    for (Method method : methods)
    {
      if (isFirst)
      {
        isFirst = false;
      } else
      {
        methodSigs.append (", ");
      }
      
      methodSigs.append(getSignature(method));
    }
    
    return methodSigs.toString();
  }
}
