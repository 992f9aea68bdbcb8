/*
 * Example service interface: greet can fail with a checked exception, and record keeps a note.
 */
package example;

public interface Greeter {

    String greet(String name) throws GreetingException;

    void record(String note);
}
