/*
 * Rewrites a class as it streams through an ASM visitor chain by appending runtime-visible class
 * annotations just before the class ends. Each AnnotationMetadata becomes one annotation, and its
 * properties are encoded recursively as simple values, enum constants, nested annotations or
 * arrays. The delegate must be set through setDelegate before the class is read, since every added
 * annotation is written straight to it.
 */
package weblogic.sca.binding.ws.asmutils;

import com.bea.objectweb.asm.AnnotationVisitor;
import com.bea.objectweb.asm.Type;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.springframework.core.annotation.AnnotationUtils;

public class AnnotationAddingVisitor
  extends DelegatingClassAdapter
{
  /**
   * Held as given by the collection constructor, not copied; null means nothing is added.
   */
  Collection<AnnotationMetadata> annotationsToAdd;
  
  /**
   * The annotation is added with no members, so its elements take their declared defaults.
   */
  public AnnotationAddingVisitor(Class annotationClass)
  {
    this.annotationsToAdd = new ArrayList();
    this.annotationsToAdd.add(new AnnotationMetadata(annotationClass, new HashMap()));
  }
  
  public AnnotationAddingVisitor(AnnotationMetadata annotation)
  {
    this.annotationsToAdd = new ArrayList();
    this.annotationsToAdd.add(annotation);
  }
  
  public AnnotationAddingVisitor(Collection<AnnotationMetadata> annotationsToAdd)
  {
    this.annotationsToAdd = annotationsToAdd;
  }
  
  /**
   * The annotations go out before super.visitEnd because ASM accepts class annotations only until
   * the class is ended.
   */
  public void visitEnd()
  {
    if (this.annotationsToAdd != null) {
      for (AnnotationMetadata metadata : this.annotationsToAdd)
      {
        String desc = Type.getDescriptor(metadata.getAnnotationClass());
        AnnotationVisitor av = this.cv.visitAnnotation(desc, true);
        visitEnd(av, metadata);
        av.visitEnd();
      }
    }
    super.visitEnd();
  }
  
  private void visitEnd(AnnotationVisitor av, AnnotationMetadata aBean)
  {
    List<AnnotationMetadata.AnnotationProperty> props = aBean.getAnnotationProperties();
    if (props != null) {
      for (AnnotationMetadata.AnnotationProperty prop : props)
      {
        String name = prop.getName();
        Object value = prop.getValue();
        visitEnd(av, name, value);
      }
    }
  }
  
  /**
   * Values must be non-null, since the first type check calls getClass on them; array elements
   * arrive here with a null name.
   */
  private void visitEnd(AnnotationVisitor av, String name, Object value)
  {
    if (AnnotationMetadata.AnnotationProperty.isPrimitiveOrString(value))
    {
      av.visit(name, value);
    }
    else
    {
      if (AnnotationMetadata.AnnotationProperty.isEnumValue(value))
      {
        av.visitEnum(name, Type.getDescriptor(value.getClass()), value.toString());
      }
      else if (AnnotationMetadata.AnnotationProperty.isAnnotation(value))
      {
        Annotation annotation = (Annotation)value;
        // A nested annotation instance is written member by member, as nested metadata is.
        visitEnd(av, name, new AnnotationMetadata(annotation.annotationType(),
          AnnotationUtils.getAnnotationAttributes(annotation)));
      }
      else if (AnnotationMetadata.class.isInstance(value))
      {
        AnnotationVisitor avSub = av.visitAnnotation(name, 
          Type.getDescriptor(((AnnotationMetadata)value).getAnnotationClass()));
        visitEnd(avSub, (AnnotationMetadata)value);
        avSub.visitEnd();
      }
      else if (AnnotationMetadata.AnnotationProperty.isArray(value))
      {
        // Each entry of an Object array becomes an unnamed array element encoded by the same
        // rules, so arrays of enums or annotations work too.
        AnnotationVisitor avSub = av.visitArray(name);
        for (Object entry : (Object[])value) {
          visitEnd(avSub, null, entry);
        }
        avSub.visitEnd();
      }
    }
  }
  
  /**
   * Returns null; because isRenaming stays false, CopyClassLoader keeps the original class name.
   */
  public String getNewClassName()
  {
    return null;
  }
}
