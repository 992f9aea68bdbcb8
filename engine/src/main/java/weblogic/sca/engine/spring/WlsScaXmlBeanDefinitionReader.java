package weblogic.sca.engine.spring;

import java.util.Vector;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.xml.BeanDefinitionDocumentReader;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;

/**
 * An XmlBeanDefinitionReader that reads with a WlsScaDefaultBeanDefinitionDocumentReader, so the
 * names of the beans the document refers to can be asked for.
 */
public class WlsScaXmlBeanDefinitionReader extends XmlBeanDefinitionReader {

    /**
     * Replaced each time Spring asks for a document reader, so it belongs to the most recent
     * document; it is null until then.
     */
    WlsScaDefaultBeanDefinitionDocumentReader documentReader;

    public WlsScaXmlBeanDefinitionReader(BeanDefinitionRegistry registry) {
        super(registry);
    }

    protected BeanDefinitionDocumentReader createBeanDefinitionDocumentReader() {
        documentReader = new WlsScaDefaultBeanDefinitionDocumentReader();
        return documentReader;
    }

    /**
     * The beans referred to by the last document read.
     */
    public Vector<String> getReferredBeans() {
        // Throws NullPointerException if called before any document has been read.
        return documentReader.getReferredBeans();
    }
}
