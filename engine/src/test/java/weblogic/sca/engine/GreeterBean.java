/*
 * Test target bean. The static recorded list and closed flag let tests see posted calls and the
 * destroy callback across instances.
 */
package weblogic.sca.engine;

import java.util.List;
import java.util.Vector;

public class GreeterBean implements Greeter {

	static List<String> recorded = new Vector<String>();
	static boolean closed;

	/**
	 * Set by property injection, so tests can check which bean each property resolved to.
	 */
	Object first;
	Object second;

	public String greet(String name) {
		if (name.length() == 0) {
			throw new IllegalStateException("no name");
		}
		return "Hello " + name;
	}

	public void record(String entry) {
		recorded.add(entry);
	}

	public void close() {
		closed = true;
	}

	public void setFirst(Object first) {
		this.first = first;
	}

	public void setSecond(Object second) {
		this.second = second;
	}
}
