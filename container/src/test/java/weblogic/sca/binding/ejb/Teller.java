/*
 * Contract for the EJB binding tests; withdraw declares the checked Refused.
 */
package weblogic.sca.binding.ejb;

public interface Teller {

    int withdraw(int amount) throws Refused;

    int balance();
}
