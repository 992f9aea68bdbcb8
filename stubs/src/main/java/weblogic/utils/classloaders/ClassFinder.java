// Stand-in for the host's class finder: a folder of classes that a GenericClassLoader searches.
package weblogic.utils.classloaders;

import java.net.URL;

public interface ClassFinder {
    URL getClassPath();
}
