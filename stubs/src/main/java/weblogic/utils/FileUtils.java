// Stand-in for the host's file helpers: remove deletes a file or a folder with its contents.
package weblogic.utils;

import java.io.File;

public class FileUtils {
    public static boolean remove(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(child);
            }
        }
        return f.delete();
    }
}
