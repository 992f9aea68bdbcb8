/*
 * Minimal EJB 2.x home. create() returns a new TellerBean; the other EJBHome methods do nothing or
 * return null.
 */
package weblogic.sca.binding.ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/**
 * An EJB 2.x home whose create() gives a teller.
 */
public class TellerHome implements EJBHome {

    /**
     * Each new bean has no failure set, so balance() gives 100.
     */
    public TellerBean create() {
        return new TellerBean();
    }

    public void remove(Handle handle) {
    }

    public void remove(Object primaryKey) {
    }

    public EJBMetaData getEJBMetaData() {
        return null;
    }

    public HomeHandle getHomeHandle() {
        return null;
    }
}
