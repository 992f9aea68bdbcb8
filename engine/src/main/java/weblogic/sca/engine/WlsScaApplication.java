package weblogic.sca.engine;

import java.net.URL;
import java.util.Collection;
import java.util.Vector;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;

import weblogic.sca.api.ScaComponentModel;
import weblogic.sca.api.ScaComponentToken;
import weblogic.sca.api.ScaReference;
import weblogic.sca.api.ScaReferenceProcessor;
import weblogic.sca.api.ScaService;

/**
 * This is an implementation class for the ScaComponentToken
 * and ScaComponentModel interfaces.
 */
public class WlsScaApplication implements ScaComponentModel, ScaComponentToken {

	/**
	 * Set after construction; undeploy in the engine calls destroySingletons on it, so it must be
	 * set before a token is undeployed.
	 */
	DefaultListableBeanFactory beanFactory;
	URL configFile;
	boolean deployed = false;

	/**
	 * Vector is synchronized per call, but iteration by the engine is not guarded, so concurrent
	 * adds while matching services are unsafe.
	 */
	Vector<ScaService> services = new Vector<ScaService>();
	Vector<ScaReference> references = new Vector<ScaReference>();

	/**
	 * Replaces the collection outright; anything added earlier with addService is dropped.
	 */
	public void setServices(Vector<ScaService> services) {
		this.services = services;
	}

	public void setReferences(Vector<ScaReference> references) {
		this.references = references;
	}

	public void addService(ScaService service) {
		services.addElement(service);
	}

	public void addReference(ScaReference reference) {
		references.addElement(reference);
	}

	private ScaReferenceProcessor scaReferenceProcessor;

	protected void setReferenceProcessor(ScaReferenceProcessor scaReferenceProcessor) {
		this.scaReferenceProcessor = scaReferenceProcessor;
	}

	public ScaReferenceProcessor getReferenceProcessor() {
		return scaReferenceProcessor;
	}

	/**
	 * Only the engine flips this flag; deploy and undeploy are package-private so callers go
	 * through WlsScaEngine.
	 */
	void deploy() {
		this.deployed = true;
	}

	void undeploy() {
		this.deployed = false;
	}

	/**
	 * Indicates whether the implementation is in a deployed state.
	 *
	 * @return - a boolean indicating whether the implementation is deployed, <code>true</code>
	 * if the component is deployed, or <code>false</code> otherwise.
	 */
	public boolean isDeployed() {
		return deployed;
	}

	/**
	 * Returns the component's bean factory.
	 */
	public DefaultListableBeanFactory getBeanFactory() {
		return beanFactory;
	}

	public void setBeanFactory(DefaultListableBeanFactory bf) {
		this.beanFactory = bf;
	}

	/**
	 * Returns the component's configuration file.
	 */
	public URL getConfigFile() {
		return configFile;
	}

	public void setConfigFile(URL configFile) {
		this.configFile = configFile;
	}

	/**
	 * Falls back to a fixed text when no config URL was set, so it never returns null.
	 */
	public String toString() {
		if ( null != configFile ) {
			return configFile.toString();
		} else {
			return "No Associated Spring Context File";
		}
	}

	/**
	 * Returns the live Vector, not a copy; changes by callers show up in engine lookups.
	 */
	public Collection<ScaService> getServices() {
		return services;
	}

	public Collection<ScaReference> getReferences() {
		return references;
	}
}
