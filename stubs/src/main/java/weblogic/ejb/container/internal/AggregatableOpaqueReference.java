// Stand-in for the host's JNDI reference to an EJB: a javax.naming.Reference whose look-up yields
// the object it was made with.
package weblogic.ejb.container.internal;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;

public class AggregatableOpaqueReference extends Reference {
    private final transient Object referent;

    public AggregatableOpaqueReference(String uri, String interfaceName, Object referent) {
        super(interfaceName, new StringRefAddr("uri", uri), Factory.class.getName(), null);
        this.referent = referent;
    }

    public static class Factory implements ObjectFactory {
        public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) {
            return obj instanceof AggregatableOpaqueReference ? ((AggregatableOpaqueReference) obj).referent : null;
        }
    }
}
