// Stand-in for the host's databinding: a Java call, as the JAX-WS RI's databinding takes it.
package weblogic.wsee.databinding;

import java.lang.reflect.Method;

public class JavaCallInfo extends com.sun.xml.ws.api.databinding.JavaCallInfo {

    public JavaCallInfo() {
    }

    JavaCallInfo(Method method, Object[] parameters) {
        super(method, parameters);
    }
}
