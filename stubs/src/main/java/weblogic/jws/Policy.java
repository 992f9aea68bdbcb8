// Stand-in for the host's policy annotation of a web service.
package weblogic.jws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Policy {
    String uri();

    boolean attachToWsdl() default false;

    Direction direction() default Direction.both;

    enum Direction { both, inbound, outbound }
}
