/*
 * Defines a fresh copy of an already loaded class in this loader after passing its bytecode
 * through a DelegatingClassAdapter that may annotate or rename it. Lookups by name go parent-first
 * as in ClassLoader.
 */
package weblogic.sca.binding.ws.asmutils;

import com.bea.objectweb.asm.ClassReader;
import com.bea.objectweb.asm.ClassWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import weblogic.sca.util.WeblogicScaLogger;

public class CopyClassLoader
  extends ClassLoader
{
  private final Logger LOGGER = Logger.getLogger(getClass().getName());
  
  public CopyClassLoader(ClassLoader parent)
  {
    super(parent);
  }
  
  public Class<?> loadClass(Class c, DelegatingClassAdapter classVisitor)
    throws ClassNotFoundException
  {
    this.LOGGER.fine(WeblogicScaLogger.logInfoCOPYCLASSLOADERCopying(c
      .getName()));
    try
    {
      // The leading slash makes the lookup absolute: a.b.C becomes /a/b/C.class.
      String clzFileName = "/" + c.getName().replace('.', '/') + ".class";
      InputStream classIn = c.getResourceAsStream(clzFileName);
      ClassReader cr;
      try
      {
        cr = new ClassReader(classIn);
      }
      finally
      {
        // A class without bytecode gives no stream, and the reader fails on it.
        if (classIn != null) {
          classIn.close();
        }
      }
      ClassWriter cw = new ClassWriter(cr, 0);
      // The writer must be the adapter's delegate before accept, or the visits reach a null
      // target.
      classVisitor.setDelegate(cw);
      cr.accept(classVisitor, 0);
      byte[] b = cw.toByteArray();
      String className = c.getName();
      if (classVisitor.isRenaming()) {
        className = classVisitor.getNewClassName();
      }
      definePackageForClass(className);
      // Defining one name twice in this loader throws LinkageError, so each name can be copied
      // here once; an IOException instead logs a warning and gives null.
      return defineClass(className, b, 0, b.length);
    }
    catch (IOException e)
    {
      this.LOGGER.warning(WeblogicScaLogger
        .logErrorCOPYCLASSLOADERFailedToCopy(c.getName(), e.getMessage()));
    }
    return null;
  }
  
  private void definePackageForClass(String c)
  {
    // For a.b.C the package is a.b; a name without a dot is in the default package and defines
    // nothing.
    int idx = c.lastIndexOf('.');
    if (idx > 0)
    {
      String pkgName = c.substring(0, idx);
      if ((pkgName.length() > 0) && 
        (getPackage(pkgName) == null)) {
        definePackage(pkgName, null, null, null, null, null, null, null);
      }
    }
  }
  
  public Class<?> loadClass(String clsName)
    throws ClassNotFoundException
  {
    return super.loadClass(clsName);
  }
}
