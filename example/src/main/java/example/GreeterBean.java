/*
 * Prefixes Hello, so "Ann" gives "Hello Ann"; a null name also throws GreetingException. Notes go
 * to a static synchronized Vector shared by every instance.
 */
package example;

import java.util.List;
import java.util.Vector;

/**
 * Greets by name; an empty name is refused.
 */
public class GreeterBean implements Greeter {

    public static final List<String> NOTES = new Vector<String>();

    public String greet(String name) throws GreetingException {
        if (name == null || name.length() == 0) {
            throw new GreetingException("Nobody to greet");
        }
        return "Hello " + name;
    }

    public void record(String note) {
        NOTES.add(note);
    }
}
