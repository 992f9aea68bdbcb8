/*
 * Checked exception thrown for a negative withdrawal; it carries only its message.
 */
package weblogic.sca.binding.ejb;

public class Refused extends Exception {

    public Refused(String message) {
        super(message);
    }
}
