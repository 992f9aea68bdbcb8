// Stand-in for the host's JAX-WS class loader helper: sets the thread's context class loader.
package weblogic.wsee.util;

public class JAXWSClassLoaderFactory {
    private static final JAXWSClassLoaderFactory INSTANCE = new JAXWSClassLoaderFactory();

    public static JAXWSClassLoaderFactory getInstance() {
        return INSTANCE;
    }

    public void setContextLoader(ClassLoader loader) {
        Thread.currentThread().setContextClassLoader(loader);
    }
}
