package weblogic.sca.api;

import java.util.Collection;

/**
 * A named reference of a component, typed by a Java interface and called through its bindings.
 */
public interface ScaReference {

	String getName();

	Class getJavaInterface();

	Collection<ScaBinding> getBindings();
}
