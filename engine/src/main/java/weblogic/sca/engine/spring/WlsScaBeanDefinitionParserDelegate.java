/*
 * Extends Spring's XML parser delegate so that, while bean definitions are parsed, the names of
 * other beans they point to are collected. Each override runs the standard parsing first, then
 * scans the result for RuntimeBeanReference values and appends their bean names to one shared
 * vector, which keeps growing across every definition this delegate parses.
 */
package weblogic.sca.engine.spring;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.xml.BeanDefinitionParserDelegate;
import org.springframework.beans.factory.xml.XmlReaderContext;
import org.w3c.dom.Element;

/**
 * A BeanDefinitionParserDelegate that records the names of referenced beans.
 */
public class WlsScaBeanDefinitionParserDelegate extends BeanDefinitionParserDelegate {

    /**
     * Kept in encounter order with duplicates; the getter hands out this live vector, so callers
     * see later additions.
     */
    Vector<String> refBeans = new Vector();
    public Vector<String> getReferredBeans() {
        return refBeans;
    }

    public WlsScaBeanDefinitionParserDelegate(XmlReaderContext readerContext) {
        super(readerContext);
    }

    public Object parsePropertyValue(Element ele, BeanDefinition bd, String propertyName) {
        Object p = super.parsePropertyValue(ele, bd, propertyName);

        // A ref on a property yields a RuntimeBeanReference; plain values and inner bean
        // definitions are not recorded.
        if (p instanceof RuntimeBeanReference) {
            refBeans.addElement(( (RuntimeBeanReference)p).getBeanName());
        }

        return p;
    }

    public Map parseMapElement(Element mapEle, BeanDefinition bd)
    {
        Map map = super.parseMapElement(mapEle, bd);

        // Only entry values are checked; a bean reference used as a map key is not recorded.
        Set es = map.entrySet();
        Iterator i = es.iterator();

        while (i.hasNext()) {
            Map.Entry pair = (Map.Entry) i.next();

            Object o = pair.getValue();
            if (o instanceof RuntimeBeanReference) {
                refBeans.addElement( ((RuntimeBeanReference)o).getBeanName());
            }
        }

        return map;
    }

    public List parseListElement(Element collectionEle, BeanDefinition bd)
    {
        List list = super.parseListElement(collectionEle, bd);
        Object o;

        for (int i = 0; i < list.size(); i++) {
            o = list.get(i);

            if (o instanceof RuntimeBeanReference) {
                refBeans.addElement( ((RuntimeBeanReference)o).getBeanName());
            }
        }

        return list;
    }

    public Set parseSetElement(Element collectionEle, BeanDefinition bd) {
        Set set = super.parseSetElement(collectionEle, bd);
        Object o;

        Iterator i = set.iterator();

        // The set size bounds the iterator walk so each element is read once.
        for (int j = 0; j < set.size(); j++) {
            o = i.next();

            if (o instanceof RuntimeBeanReference) {
                refBeans.addElement( ((RuntimeBeanReference)o).getBeanName());
            }
        }

        return set;
    }
}
