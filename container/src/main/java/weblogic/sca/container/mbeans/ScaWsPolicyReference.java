package weblogic.sca.container.mbeans;

/**
 * Implementation of ScaWsPolicyReferenceMBean
 * ws policy reference MBean wraps the description of the 
 * ws policy reference from the composite
 */

public class ScaWsPolicyReference implements ScaWsPolicyReferenceMBean {

    private String direction;
    
    private String uri;
    
    /**
     * Both values are stored as given, with no null check, and cannot be changed after
     * construction.
     */
    public ScaWsPolicyReference(String direction, String uri ) { 
        this.direction = direction;
        this.uri = uri;
    }
    
    public String getDirection() {
        return direction;
    }

    public String getURI() {
        return uri;
    }

}
