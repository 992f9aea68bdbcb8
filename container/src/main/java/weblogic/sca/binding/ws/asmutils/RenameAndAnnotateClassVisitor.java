/*
 * Adds annotations like its parent and also gives the class a new dotted name, which
 * CopyClassLoader uses when defining the copy.
 */
package weblogic.sca.binding.ws.asmutils;

import com.bea.objectweb.asm.Type;

import java.util.Collection;

public class RenameAndAnnotateClassVisitor
  extends AnnotationAddingVisitor
{
  private String newName;
  Type newType;
  
  public RenameAndAnnotateClassVisitor(String className, Collection<AnnotationMetadata> annotations)
  {
    super(annotations);
    this.newName = className;
    this.newType = Type.getObjectType(className);
  }
  
  public RenameAndAnnotateClassVisitor(String className, AnnotationMetadata annotation)
  {
    super(annotation);
    this.newName = className;
    this.newType = Type.getObjectType(className);
  }
  
  public void visit(int version, int access, String name, String signature, String superName, String[] interfaces)
  {
    // ASM takes the internal form, so a.b.C becomes a/b/C; the superclass and interfaces pass
    // through unchanged.
    super.visit(version, access, this.newName.replace('.', '/'), signature, superName, interfaces);
  }
  
  public boolean isRenaming()
  {
    return true;
  }
  
  /**
   * Returns the dotted name given to the constructor.
   */
  public String getNewClassName()
  {
    return this.newName;
  }
}
