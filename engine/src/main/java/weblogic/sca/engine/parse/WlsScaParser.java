/*
 * Base for the SCA service and reference parsers: it reads attributes and gathers binding child
 * elements for Spring bean definitions. Subclass doParse fills the shared name, type, target,
 * default and binding fields, and resolveId later returns the name stored there, so an instance
 * holds the state of the element it last parsed.
 */
package weblogic.sca.engine.parse;

import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import weblogic.sca.engine.WlsScaBindingTarget;
import weblogic.sca.engine.util.WeblogicScaEngineLogger;

public class WlsScaParser extends AbstractSingleBeanDefinitionParser {

  String name;
  String type;
  String target;
  String dfault;
  List<Element> bindingElements;

  /**
   * Returns the trimmed value, or null when the attribute is absent; a present but blank attribute
   * yields an empty string, not null.
   */
  String getOptionalAttribute(Element elem, String name) {
    if (elem.hasAttribute(name)) {
      return elem.getAttribute(name).trim();
    }
    return null;
  }

  /**
   * Absence throws a RuntimeException whose message is the catalog id returned by
   * errorMustSpecifyAttribute, after that call has logged the tag and attribute names; an empty
   * value still passes.
   */
  String getRequiredAttribute(Element ele, String attribute) {
    String attrValue = getOptionalAttribute(ele, attribute);

    if (null == attrValue) {
      String msg = WeblogicScaEngineLogger.errorMustSpecifyAttribute(ele.getTagName(), attribute);
      throw new RuntimeException(msg);
    }

    return attrValue;
  }

  List<Element> getBindingElements(Element ele ) {
    Vector<Element> bindingElems = new Vector();

    // Gathers in the order of SUPPORTED_BINDINGS, so all children of the first listed binding come
    // before those of the next, whatever their order in the document.
    for (String binding : WlsScaBindingTarget.SUPPORTED_BINDINGS) {
      List<Element> elems;

      if (null != (elems = DomUtils.getChildElementsByTagName(ele, binding))) {
        bindingElems.addAll(elems);
      }
    }

    if (bindingElems.size() == 0) {
      // no binding... default to sca binding
      bindingElems.add(createDefaultBindingElement());
    }

    // a reference keeps only its first binding child
    if (isReference(ele) && bindingElems.size() > 1) {
      // The gathered list is discarded and the reference gets the first child element, in document
      // order, whose tag ends with a supported binding name.
      bindingElems.clear();

      Element bindingElem = getBindingChildElement(ele);

      if (null != bindingElem) {
        bindingElems.add(bindingElem);
      }

    }

    return bindingElems;
  }

  /**
   * Spring calls this after doParse for the same element, so it returns the name just read there;
   * the element argument is not used.
   */
  protected String resolveId(Element e, AbstractBeanDefinition definition, ParserContext parserContext) throws BeanDefinitionStoreException
  {
      return name;
  }

  /**
   * Builds a lone binding.sca element with no attributes in a fresh empty Document, detached from
   * the parsed configuration.
   */
  private Element createDefaultBindingElement() {
    try {
      DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
      Document document = documentBuilder.newDocument();
      
      return document.createElement("binding.sca");
    } catch (ParserConfigurationException e) {
      throw new RuntimeException(e.getMessage());
    } 
  }

  private boolean isReference(Element ele) {
    // Matches on the full tag name, so a prefixed tag such as sca:reference still counts.
    return ele.getTagName().endsWith("reference");
  }

  private Element getBindingChildElement(Element ele) {
    NodeList nl = ele.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      Node n = nl.item(i);

      if (n instanceof Element && validBindingName((Element) n)) {
        return (Element) n;
      }
    }

    return null;
  }

  private boolean validBindingName(Element e) {
    // todo: add dynamic check for binding names ...
    for (String binding : WlsScaBindingTarget.SUPPORTED_BINDINGS) {
      if (e.getTagName().endsWith(binding)) {
        return true;
      }
    }
    return false;
  }

  


}
