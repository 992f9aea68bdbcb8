// Stand-in for the host's web application class loader: Jetty's WebAppClassLoader, whose
// addClassFinderFirst puts a finder's folder before the application's own classes.
package weblogic.utils.classloaders;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.eclipse.jetty.util.IO;
import org.eclipse.jetty.webapp.WebAppClassLoader;

public class GenericClassLoader extends WebAppClassLoader {
    private final URLClassLoader empty = new URLClassLoader(new URL[0], null);
    private volatile URLClassLoader first = empty;

    public GenericClassLoader(ClassLoader parent, Context context) throws IOException {
        super(parent, context);
    }

    public synchronized void addClassFinderFirst(ClassFinder finder) throws IOException {
        URL[] old = first.getURLs();
        URL[] urls = new URL[old.length + 1];
        urls[0] = finder.getClassPath();
        System.arraycopy(old, 0, urls, 1, old.length);
        first = new URLClassLoader(urls, null);
    }

    public URL findResource(String name) {
        URL url = first.findResource(name);
        return url != null ? url : super.findResource(name);
    }

    /**
     * Defines a class found in a finder's folder from its bytes; others as the web application
     * loader does.
     */
    protected Class<?> foundClass(String name, URL url) throws ClassNotFoundException {
        if (!url.equals(first.findResource(name.replace('.', '/') + ".class"))) {
            return super.foundClass(name, url);
        }
        try {
            InputStream in = url.openStream();
            try {
                byte[] bytes = IO.readBytes(in);
                return defineClass(name, bytes, 0, bytes.length);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
