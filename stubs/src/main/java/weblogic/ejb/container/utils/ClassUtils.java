// Stand-in for the host's class name helpers: turns any text into a legal Java identifier part.
package weblogic.ejb.container.utils;

public class ClassUtils {
    public static String makeLegalName(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (char c : name.toCharArray()) {
            sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return sb.toString();
    }
}
