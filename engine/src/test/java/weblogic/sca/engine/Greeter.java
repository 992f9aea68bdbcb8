/*
 * Test service interface: greet returns a reply; record is called one-way.
 */
package weblogic.sca.engine;

public interface Greeter {

	String greet(String name);

	void record(String entry);
}
