/*
 * Checked greeting failure that carries only a message, with no cause.
 */
package example;

public class GreetingException extends Exception {

    public GreetingException(String message) {
        super(message);
    }
}
