/*
 * Service interface of the example's front component; greetAll can throw GreetingException.
 */
package example;

public interface Front {

    String greetAll(String name) throws GreetingException;
}
