package weblogic.sca.binding.ejb.reference;

import java.lang.reflect.Method;

import weblogic.sca.api.ScaException;
import weblogic.sca.api.ScaMessage;

/**
 * A reference called through an EJB found in JNDI.
 */
public interface EjbReference {

    /**
     * One instance per uri is shared, so calls may arrive from several threads at once.
     */
    ScaMessage<Object> invoke(Method method, ScaMessage<Object> msg) throws ScaException;
}
