package weblogic.sca.engine.util;

import java.util.ListResourceBundle;

/**
 * Message texts of WeblogicScaEngineLogger, keyed by message id.
 */
public class WeblogicScaEngineLogLocalizer extends ListResourceBundle {

    /**
     * Example: with {0} = "sca:service" and {1} = "target", 2161000 reads "The sca:service element
     * must specify the target attribute."
     */
    protected Object[][] getContents() {
        return new Object[][] {
            {"2161000", "The {0} element must specify the {1} attribute."},
        };
    }
}
