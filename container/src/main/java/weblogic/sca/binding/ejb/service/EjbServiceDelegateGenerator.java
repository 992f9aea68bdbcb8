package weblogic.sca.binding.ejb.service;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import weblogic.ejb.container.deployer.EJBDeployer;
import weblogic.ejb.container.utils.ClassUtils;
import weblogic.rmic;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ejb.EjbScaBindingModel;
import weblogic.utils.FileUtils;
import weblogic.utils.StringUtils;
import weblogic.utils.classloaders.DirectoryClassFinder;
import weblogic.utils.classloaders.GenericClassLoader;

/**
 * Generate service delegate internal classes.
 */
final class EjbServiceDelegateGenerator {

    private final EjbScaBindingModel binding;
    private final String uniqueKey;

    static EjbServiceDelegateImpl getServiceDelegateImpl(EjbScaBindingModel binding) throws ScaException {
        final EjbServiceDelegateGenerator gen = new EjbServiceDelegateGenerator(binding);
        return gen.getServiceDelegateImpl();
    }

    private EjbServiceDelegateGenerator(EjbScaBindingModel binding) {
        this.binding = binding;
        // The key combines uri and dispatch policy, for example "ejb21Service_ejb21DispatchClass"
        // before mangling. The same pair always maps to the same cache directory and class name.
        this.uniqueKey =
                StringUtils.mangle(binding.getUri() + "_" + binding.getDispatchPolicy());
    }

    private EjbServiceDelegateImpl getServiceDelegateImpl() throws ScaException {
        Class generatedServiceDelegateClass = getGeneratedServiceDelegateClass();
        // A generated class of any other type is reported as an AssertionError, not as a
        // ScaException.
        if (!EjbServiceDelegateImpl.class.isAssignableFrom(generatedServiceDelegateClass)) {
            throw new AssertionError("Generated EJBServiceDelegate not as expected");
        }
        try {
            // newInstance needs the public no-arg constructor that the generated class defines.
            return (EjbServiceDelegateImpl) generatedServiceDelegateClass.newInstance();
        }
        catch (Exception e) {
            throw new ScaException("Error instantiating generated class: ", e);
        }
    }


    private Class getGeneratedServiceDelegateClass() throws ScaException {

        File cacheDir = new File(EJBDeployer.getEjbCompilerCacheDir(), uniqueKey);

        //add the cacheDir to the classpath.
        initializeCacheDirectory(cacheDir);
        String generatedClassName = getGeneratedServiceDelegateClassName();
        try {
            // The cache directory is already on the context class loader's path, so a class
            // generated earlier for the same key is reused without generating it again.
            return Class.forName(generatedClassName, true, Thread.currentThread().getContextClassLoader());
        }
        catch(ClassNotFoundException ignore) {
            // Class not found so we will create and compile it below
        }

        try {
            generateServiceDelegateClass(generatedClassName, cacheDir);
        }
        catch (ScaException ex) {
                // This also covers rmic failures. The whole cache directory is removed so that
                // partial output is not picked up later.
                FileUtils.remove(cacheDir);
                throw ex;
        }
        try {
            // The new class file is found through the directory finder added to the context class
            // loader.
            return Class.forName(generatedClassName, true, Thread.currentThread().getContextClassLoader());
        }
        catch(ClassNotFoundException ex) {
            throw new ScaException("Unable to load generated EJB"
                                 + " binding service delegate class", ex);
        }
    }

    private String getGeneratedServiceDelegateClassName() {
        // This gives weblogic.sca.binding.ejb.service.EjbServiceDelegateImpl_ followed by the
        // legal form of the key.
        return EjbServiceDelegate.class.getName() + "Impl_" + ClassUtils.makeLegalName(uniqueKey);
    }

    /**
     * Adds the cache directory to the context class loader's search path
     * and creates the directory if it does not exist.
     */
    private void initializeCacheDirectory(File cacheDir) throws ScaException {
            //Add the EJBCompilerCache directory to the classpath.
            try {
                // The context class loader must be a GenericClassLoader, or the cast throws
                // ClassCastException. The finder goes in before the directory exists, and again on
                // every call.
                GenericClassLoader cl = (GenericClassLoader)
                        Thread.currentThread().getContextClassLoader();
                cl.addClassFinderFirst(new DirectoryClassFinder(cacheDir));
            }
            catch (IOException t) {
                throw new ScaException(
                        "IOException thrown while adding EJBCompilerCache" +
                                " directory to the classpath", t);
            }

            //Create the directory if it does not exist.
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    throw new ScaException("Unable to create cache directory: "+cacheDir.toString());
                }
            }
    }


    private void generateServiceDelegateClass(String classname, File outputDir) throws ScaException {
        // Write a unique class file and call rmic to generate a remote stub

        //Use ASM to generate child class
        try {
            AsmChildClassGenerator.generateChildClass(classname, EjbServiceDelegateImpl.class.getName(), outputDir);
        }
        catch (IOException e) {
            throw new ScaException("Error generating remote EJB service binding implementation", e);
        }
       // rmic runs only after the class file has been written, and it loads that class through the
       // context class loader.
       runRmic(outputDir, classname);
    }

    private void runRmic(File outputDir, String classname) throws ScaException {
        // Now invoke weblogic.rmic on the newly generated delegate class
        ArrayList<String> rmicArgL = new ArrayList<String>();
        rmicArgL.add("-noexit");
        rmicArgL.add("-d");
        rmicArgL.add(outputDir.getAbsolutePath());
        rmicArgL.add("-clusterable");

        // This generator is only reached with a dispatch policy set, so this option is always
        // added.
        if (binding.getDispatchPolicy() != null) {
            rmicArgL.add("-dispatchPolicy");
            rmicArgL.add(binding.getDispatchPolicy());
        }

        rmicArgL.add(classname);

        final String[] rmicArgsA = rmicArgL.toArray(new String[rmicArgL.size()]);

        try {
            rmic.main_nocompile(rmicArgsA, Thread.currentThread()
                    .getContextClassLoader(), null);
        }
        catch (Exception e) {
            throw new ScaException("Error invoking weblogic.rmic on remote EJB service binding", e);
        }
    }
}
