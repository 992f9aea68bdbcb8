/*
 * Calls one Greeter through each of three injected references and joins their replies with " | ".
 * The record call runs first, so the note is kept even when a greet then throws. All three setters
 * must have run before greetAll is called.
 */
package example;

/**
 * Greets through each kind of reference: web service, EJB and local wiring.
 */
public class FrontBean implements Front {

    private Greeter wsGreeter;
    private Greeter ejbGreeter;
    private Greeter localGreeter;

    public String greetAll(String name) throws GreetingException {
        wsGreeter.record("greetAll " + name);
        return wsGreeter.greet(name) + " | " + ejbGreeter.greet(name) + " | " + localGreeter.greet(name);
    }

    public void setWsGreeter(Greeter wsGreeter) {
        this.wsGreeter = wsGreeter;
    }

    public void setEjbGreeter(Greeter ejbGreeter) {
        this.ejbGreeter = ejbGreeter;
    }

    public void setLocalGreeter(Greeter localGreeter) {
        this.localGreeter = localGreeter;
    }
}
