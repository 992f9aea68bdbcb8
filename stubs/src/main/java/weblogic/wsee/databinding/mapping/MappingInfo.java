// Stand-in for the host's databinding: the mapping of a contract to its WSDL (namespace, service
// and port names, SOAP version, external mapping). A DEFAULT value never replaces an OVERRIDE one.
package weblogic.wsee.databinding.mapping;

import java.util.EnumMap;
import java.util.Map;

import javax.xml.transform.Source;

public class MappingInfo {
    public enum Policy { OVERRIDE, DEFAULT }

    private enum Key { DATABINDING, ENVELOPING, NAMESPACE, PORT, SERVICE }

    private final Map<Key, Object> values = new EnumMap<Key, Object>(Key.class);
    private final Map<Key, Policy> policies = new EnumMap<Key, Policy>(Key.class);
    private Source externalMapping;

    private void set(Key key, Policy policy, Object value) {
        if (policy == Policy.OVERRIDE || policies.get(key) != Policy.OVERRIDE) {
            values.put(key, value);
            policies.put(key, policy);
        }
    }

    public void setDatabindingMode(Policy policy, String mode) {
        set(Key.DATABINDING, policy, mode);
    }

    public void setEnvelopingStyle(Policy policy, MessageEnvelopingStyle style) {
        set(Key.ENVELOPING, policy, style);
    }

    public void setTargetNamespace(Policy policy, String namespace) {
        set(Key.NAMESPACE, policy, namespace);
    }

    public void setPortName(Policy policy, String portName) {
        set(Key.PORT, policy, portName);
    }

    public void setServiceName(Policy policy, String serviceName) {
        set(Key.SERVICE, policy, serviceName);
    }

    public void setExternalMapping(Source externalMapping) {
        this.externalMapping = externalMapping;
    }

    public Source getExternalMapping() {
        return externalMapping;
    }

    public MessageEnvelopingStyle getEnvelopingStyle() {
        return (MessageEnvelopingStyle) values.get(Key.ENVELOPING);
    }

    public String getTargetNamespace() {
        return (String) values.get(Key.NAMESPACE);
    }

    public String getPortName() {
        return (String) values.get(Key.PORT);
    }

    public String getServiceName() {
        return (String) values.get(Key.SERVICE);
    }
}
