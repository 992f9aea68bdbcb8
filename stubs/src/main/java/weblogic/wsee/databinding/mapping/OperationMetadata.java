// Stand-in for the host's databinding: the SOAP action and exchange pattern of an operation.
package weblogic.wsee.databinding.mapping;

import com.sun.xml.ws.api.model.MEP;

public class OperationMetadata {
    private final String soapAction;
    private final MEP mep;

    public OperationMetadata(String soapAction, MEP mep) {
        this.soapAction = soapAction;
        this.mep = mep;
    }

    public String getSoapAction() {
        return soapAction;
    }

    public MEP getMessageExchangePattern() {
        return mep;
    }
}
