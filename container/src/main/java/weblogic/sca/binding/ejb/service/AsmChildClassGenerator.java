package weblogic.sca.binding.ejb.service;

import com.bea.objectweb.asm.ClassWriter;
import com.bea.objectweb.asm.MethodVisitor;
import com.bea.objectweb.asm.Opcodes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Generate an empty child class using ASM.
 */
final class AsmChildClassGenerator {

    /**
     * Generate an empty child class.
     * The generated class will contain only a no-arg constructor that
     * forwards to the corresponding super class.
     *
     * @param classname The name of the new class to generate.
     * @param supername The name of the super class for the generated class.
     * @param outputDir Where the generated class should be written.
     */
    static void generateChildClass(String classname, String supername,
        File outputDir) throws IOException  {

      // ASM needs internal names, so "a.b.C" becomes "a/b/C".
      classname = binName(classname);
      supername = binName(supername);

      // Flag 0 turns off computation of frames and maximums, so the visitMaxs values below must be
      // exact.
      ClassWriter cw = new ClassWriter(0);

      cw.visit(Opcodes.V1_5, Opcodes.ACC_PUBLIC + Opcodes.ACC_SUPER,
          classname, null, supername, null);

      addDefInit(cw, supername);

      cw.visitEnd();

      //
      // Write the generated child class to a class file
      //
      byte[] classFileBuffer = cw.toByteArray();

      // The class file is written under its package path, as in outputDir/a/b/C.class.
      final File classFile = new File(outputDir, classname.replace('.', File.separatorChar) + ".class");

      // The package directories are created first, or opening the stream fails.
      classFile.getParentFile().mkdirs();
      FileOutputStream fos = new FileOutputStream(classFile);
      try {
        fos.write(classFileBuffer);
      }
      finally {
        fos.close();
      }
    }

    private static String binName(String className) {
      return className.replace('.', '/');
    }

    /**
     * Add a default constructor '()V'
     */
    private static void addDefInit(ClassWriter cw, String sup)
    {
      MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>",
          "()V", null, null);

      mv.visitCode();
      // The constructor loads this and calls the superclass no-arg constructor. That needs a stack
      // depth of 1 and one local (this), which gives visitMaxs(1, 1).
      mv.visitVarInsn(Opcodes.ALOAD, 0);
      mv.visitMethodInsn(Opcodes.INVOKESPECIAL, sup, "<init>", "()V");
      mv.visitInsn(Opcodes.RETURN);
      mv.visitMaxs(1, 1);
      mv.visitEnd();
    }

}
