package weblogic.sca.binding.ejb;

import java.rmi.NoSuchObjectException;

import javax.ejb.EJBException;

public class TellerBean implements Teller {

    int calls;
    boolean flaky;

    public int withdraw(int amount) throws Refused {
        if (amount < 0) {
            throw new Refused("negative amount");
        }
        if (amount > 100) {
            throw new IllegalStateException("too much");
        }
        return 100 - amount;
    }

    /**
     * A flaky teller's first call fails as an EJB whose object is gone.
     */
    public int balance() {
        if (flaky && calls++ == 0) {
            throw new EJBException(new NoSuchObjectException("gone"));
        }
        return 100;
    }
}
