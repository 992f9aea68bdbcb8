/*
 * A ClassAdapter whose target visitor can be set after construction; with the no-argument
 * constructor the target stays null until setDelegate is called.
 */
package weblogic.sca.binding.ws.asmutils;

import com.bea.objectweb.asm.ClassAdapter;
import com.bea.objectweb.asm.ClassVisitor;

public abstract class DelegatingClassAdapter
  extends ClassAdapter
{
  public DelegatingClassAdapter()
  {
    super(null);
  }
  
  public DelegatingClassAdapter(ClassVisitor cv)
  {
    super(cv);
  }
  
  public void setDelegate(ClassVisitor cv)
  {
    this.cv = cv;
  }
  
  public boolean isRenaming()
  {
    return false;
  }
  
  public abstract String getNewClassName();
}
