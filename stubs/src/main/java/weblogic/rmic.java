// Stand-in for the host's RMI compiler. Stubs are made dynamically by java.rmi here, so this reads
// the options, loads the named class through the given loader and checks that it is a remote object.
package weblogic;

import java.rmi.Remote;
import java.util.Arrays;
import java.util.List;

public class rmic {
    private static final List<String> OPTIONS_WITH_VALUE = Arrays.asList("-d", "-dispatchPolicy", "-classpath");

    public static void main_nocompile(String[] args, ClassLoader loader, Object context) throws Exception {
        String className = null;
        for (int i = 0; i < args.length; i++) {
            if (OPTIONS_WITH_VALUE.contains(args[i])) {
                i++;
            } else if (!args[i].startsWith("-")) {
                className = args[i];
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("rmic: no class named in " + Arrays.toString(args));
        }
        Class<?> cls = Class.forName(className, false, loader);
        if (!Remote.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("rmic: " + className + " is not a remote object");
        }
    }
}
