package weblogic.sca.engine;

import org.w3c.dom.Element;

import weblogic.sca.api.ScaBinding;
import weblogic.sca.api.ScaBindingModel;
import weblogic.sca.api.ScaReference;
import weblogic.sca.api.ScaService;

/**
 * This is an implementation class for the ScaBinding interface.
 */

public class WlsScaBinding implements ScaBinding {

	Element  element;
	ScaBindingModel model;
	/**
	 * At most one of parentSvc and parentRef is ever set; the first setter to run wins and later
	 * calls to the other setter are ignored.
	 */
	ScaService parentSvc = null;
	ScaReference parentRef = null;

	WlsScaBinding( Element element ) {
		this.element = element;
	}
	
	public void setModel( ScaBindingModel model ) {
		this.model = model;
	}
	
	/**
	 * Sets the parent service, unless a parent reference is already set.
	 */
	public void setParentService( ScaService parentSvc ) {
		if ( null == parentRef ) {
			this.parentSvc = parentSvc;
		}
	}
	
	/**
	 * Sets the binding's parent to either a service, or a reference, 
	 * depending on the type of the passed obj.
	 */
	public void setParent( WlsScaBindingTarget parent ) {
		if (parent instanceof ScaService) {
			setParentService((ScaService)parent);
		} else if (parent instanceof ScaReference) {
			setParentReference((ScaReference)parent);
		}
	}
	
	/**
	 * Sets the parent reference, unless a parent service is already set.
	 */
	public void setParentReference( ScaReference parentRef ) {
		if ( null == parentSvc ) {
			this.parentRef = parentRef;
		}
	}
	
	/**
	 * Returns the binding element.
	 */
	public Element getElement() {
		return element;
	}
	
	/**
	 * Returns the binding's model.
	 */
	public ScaBindingModel getModel() {
		return model;
	}
	
	/**
	 * Returns the binding's parent service.
	 */
	public ScaService getParentService() {
		return parentSvc;
	}
	
	/**
	 * Returns the binding's parent reference.
	 */
	public ScaReference getParentReference() {
		return parentRef;
	}
}
