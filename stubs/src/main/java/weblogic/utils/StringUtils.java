// Stand-in for the host's string helpers: mangle makes a name safe as a file or class name part.
package weblogic.utils;

public class StringUtils {
    public static String mangle(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) ? c : '_');
        }
        return sb.toString();
    }
}
