// Stand-in for the host's databinding: a generated contract that carries its binding WSDL.
package weblogic.wsee.databinding.spi;

import javax.wsdl.Definition;

public interface ServiceEndpointContract {
    Definition getBindingWSDL();
}
