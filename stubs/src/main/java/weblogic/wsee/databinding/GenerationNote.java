// Stand-in for the host's databinding: a note of a WSDL generation.
package weblogic.wsee.databinding;

public class GenerationNote {
    private final String message;
    private final Throwable throwable;

    public GenerationNote(String message, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
