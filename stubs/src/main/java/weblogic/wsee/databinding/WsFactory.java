// Stand-in for the host's databinding factory: makes runtimes and tools over the JAX-WS RI's
// databinding.
package weblogic.wsee.databinding;

import java.util.HashMap;
import java.util.Map;

public class WsFactory {
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public static WsFactory newInstance() {
        return new WsFactory();
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public WsRuntime createRuntime(EndpointRuntimeConfig config) {
        return new WsRuntime(config);
    }

    public WsTool createTool() {
        return new WsTool();
    }
}
