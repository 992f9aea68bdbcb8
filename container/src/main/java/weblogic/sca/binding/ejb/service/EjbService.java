package weblogic.sca.binding.ejb.service;

import weblogic.sca.api.ScaException;

/**
 * A service exposed in JNDI through a binding.ejb element.
 */
public interface EjbService {

    String getServiceName();

    String getDisplayName();

    /**
     * True from a successful start() until the following stop().
     */
    boolean isStarted();

    void start() throws ScaException;

    void stop() throws ScaException;
}
