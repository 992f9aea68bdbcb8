// Stand-in for the host's web-service feature that applies security policies to a client.
package weblogic.wsee.jws.jaxws.owsm;

import javax.xml.ws.WebServiceFeature;

public class SecurityPoliciesFeature extends WebServiceFeature {
    public static final String ID = "weblogic.wsee.jws.jaxws.owsm.SecurityPoliciesFeature";
    private final String[] policyURIs;

    public SecurityPoliciesFeature(String[] policyURIs) {
        this.policyURIs = policyURIs;
        this.enabled = true;
    }

    public String[] getPolicyURIs() {
        return policyURIs;
    }

    public String getID() {
        return ID;
    }
}
