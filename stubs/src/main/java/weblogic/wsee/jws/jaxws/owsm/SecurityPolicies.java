// Stand-in for the host's annotation that holds several security policy annotations.
package weblogic.wsee.jws.jaxws.owsm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SecurityPolicies {
    SecurityPolicy[] value();
}
