// Stand-in for the host's databinding: the outcome of a WSDL generation.
package weblogic.wsee.databinding;

import java.util.List;

public class GenerationStatus {
    public enum Status { Succeeded, Failed }

    private final Status status;
    private final List<Object> result;
    private final List<GenerationNote> notes;

    public GenerationStatus(Status status, List<Object> result, List<GenerationNote> notes) {
        this.status = status;
        this.result = result;
        this.notes = notes;
    }

    public Status getStatus() {
        return status;
    }

    public List<Object> getResult() {
        return result;
    }

    public List<GenerationNote> getNotes() {
        return notes;
    }
}
