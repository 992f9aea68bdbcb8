/*
 * Swaps in the reference-recording delegate when Spring reads a bean definition document and
 * exposes the bean names it collected.
 */
package weblogic.sca.engine.spring;

import java.util.Vector;

import org.springframework.beans.factory.xml.BeanDefinitionParserDelegate;
import org.springframework.beans.factory.xml.DefaultBeanDefinitionDocumentReader;
import org.springframework.beans.factory.xml.XmlReaderContext;
import org.w3c.dom.Element;

/**
 * A BeanDefinitionDocumentReader that uses a WlsScaBeanDefinitionParserDelegate.
 */
public class WlsScaDefaultBeanDefinitionDocumentReader extends DefaultBeanDefinitionDocumentReader {

    WlsScaBeanDefinitionParserDelegate delegate;
    public Vector<String> getReferredBeans() {
            return delegate.getReferredBeans();
    }

    protected BeanDefinitionParserDelegate createHelper(XmlReaderContext readerContext, Element root) {
        // Each call replaces the field, so getReferredBeans reports only the delegate made for the
        // most recent root and must not be called before one exists.
        delegate = new WlsScaBeanDefinitionParserDelegate(readerContext);
        delegate.initDefaults(root);
        return delegate;           
    }
}
