package weblogic.sca.api;

import java.util.Collection;

/**
 * A named service of a component, typed by a Java interface and exposed through its bindings.
 */
public interface ScaService {

	String getName();

	Class getJavaInterface();

	Collection<ScaBinding> getBindings();
}
