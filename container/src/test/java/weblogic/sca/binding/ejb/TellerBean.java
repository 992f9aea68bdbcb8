package weblogic.sca.binding.ejb;

import javax.ejb.EJBException;

public class TellerBean implements Teller {

    /**
     * Counts balance() calls only while gone is set, because && skips the increment otherwise.
     */
    int calls;
    EJBException gone;

    public int withdraw(int amount) throws Refused {
        if (amount < 0) {
            throw new Refused("negative amount");
        }
        // Unchecked, so callers of the EJB see it wrapped in EJBException.
        if (amount > 100) {
            throw new IllegalStateException("too much");
        }
        return 100 - amount;
    }

    /**
     * A flaky teller's first call fails with its exception for an EJB whose object is gone.
     */
    public int balance() {
        // calls++ == 0 is true only on the first call, so the second call returns 100.
        if (gone != null && calls++ == 0) {
            throw gone;
        }
        return 100;
    }
}
