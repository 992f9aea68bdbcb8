package weblogic.sca.engine.parse;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

/**
 * Handler of the SCA namespace: hands sca:service and sca:reference to their parsers.
 */
public class WlsScaNamespaceHandler extends NamespaceHandlerSupport {

    /**
     * Spring calls this before parsing; the keys are element local names in the SCA namespace.
     */
    public void init() {
        registerBeanDefinitionParser("service", new WlsScaServiceParser());
        registerBeanDefinitionParser("reference", new WlsScaReferenceParser());
    }
}
