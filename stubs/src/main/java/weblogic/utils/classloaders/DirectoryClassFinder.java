// Stand-in for the host's class finder over a folder of class files.
package weblogic.utils.classloaders;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class DirectoryClassFinder implements ClassFinder {
    private final URL url;

    public DirectoryClassFinder(File dir) throws IOException {
        // a folder's URL ends with '/', also before the folder exists
        String folder = dir.getCanonicalFile().toURI().toString();
        this.url = new URL(folder.endsWith("/") ? folder : folder + "/");
    }

    public URL getClassPath() {
        return url;
    }
}
