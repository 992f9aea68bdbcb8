package weblogic.sca.api;

import org.w3c.dom.Element;

/**
 * A binding element of a service or a reference, with the model its binding component parsed.
 */
public interface ScaBinding {

	Element getElement();

	ScaBindingModel getModel();

	ScaService getParentService();

	/**
	 * WlsScaReference.setupBindings sets this for each binding of a reference.
	 */
	ScaReference getParentReference();
}
