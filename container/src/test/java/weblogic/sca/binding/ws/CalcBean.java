/*
 * Implements Calc directly; record keeps notes where tests can check them.
 */
package weblogic.sca.binding.ws;

import java.util.List;
import java.util.Vector;

public class CalcBean implements Calc {

    /**
     * Static and a synchronized Vector, so notes added on request threads are visible to the
     * checking test.
     */
    static final List<String> NOTES = new Vector<String>();

    public int add(int a, int b) {
        return a + b;
    }

    public String describe(String label, double value) {
        return label + "=" + value;
    }

    public int divide(int a, int b) {
        return a / b;
    }

    public void record(String note) {
        NOTES.add(note);
    }
}
