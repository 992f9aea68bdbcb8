/*
 * Contract for the web-service tests, with a void and a failing operation.
 */
package weblogic.sca.binding.ws;

public interface Calc {

    int add(int a, int b);

    String describe(String label, double value);

    int divide(int a, int b);

    void record(String note);
}
