/*
 * Turns a binding's DOM element into a web-service binding model. parseBinding unmarshals the
 * element through a cached JAXB context, marks the model as a reference when the binding has a
 * parent reference, then fills in defaults and validates. Any failure comes back as a
 * ScaException.
 */
package weblogic.sca.binding.ws;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Element;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.api.ScaException;
import weblogic.sca.binding.ws.model.WSBindingModel;

public class WSBindingParser {
    public static final String JAXB_CONTEXT_PATH = "weblogic.sca.binding.ws.model";
    private static JAXBContext jaxbContext;
    
    /**
     * The context is built on first use and kept in a static field for later calls.
     */
    static JAXBContext getJaxbContext() throws JAXBException {
        if (jaxbContext == null) {
           jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);
        }
        return jaxbContext;
    }
    
    
    public static ScaBindingModel parseBinding(ScaBinding b) throws ScaException {
        Element e = b.getElement();
        
        boolean isReference = false;
        if (b.getParentReference() != null) {
            isReference = true;
        }
        try {
        	
        	Unmarshaller u = getJaxbContext().createUnmarshaller();
            // Unmarshalling yields a JAXBElement whose value must be a WSBindingModel.
            WSBindingModel model = (WSBindingModel)((JAXBElement)u.unmarshal(e)).getValue();
            model.setReference(isReference);
            // Defaults are filled in before validation, so validate checks the completed model.
            model.computeDefaults();
            model.validate();
               
            return model;
        } catch (Exception se) {
            throw new ScaException("Error while parsing webservice binding component", se);
        }
        
    }
}
