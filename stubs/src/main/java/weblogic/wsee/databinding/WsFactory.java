// Stand-in for the host's databinding factory: makes runtimes and tools over the JAX-WS RI's
// databinding.
package weblogic.wsee.databinding;

public class WsFactory {
    public static WsFactory newInstance() {
        return new WsFactory();
    }

    /**
     * The RI's databinding makes its own SOAP factories, so the properties are not kept.
     */
    public void setProperty(String name, Object value) {
    }

    public WsRuntime createRuntime(EndpointRuntimeConfig config) {
        return new WsRuntime(config);
    }

    public WsTool createTool() {
        return new WsTool();
    }
}
