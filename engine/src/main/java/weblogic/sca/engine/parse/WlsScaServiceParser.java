/*
 * Turns a service element into a prototype-scoped WlsScaService bean definition whose name, type,
 * target and bindings are set as properties.
 */
package weblogic.sca.engine.parse;

import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

import weblogic.sca.engine.WlsScaService;

public class WlsScaServiceParser extends WlsScaParser {

    protected void doParse(Element elem, BeanDefinitionBuilder builder) {
        name = getRequiredAttribute(elem, "name");
        type = getRequiredAttribute(elem, "type");
        target = getRequiredAttribute(elem, "target");

        // When the element has no supported binding child, this list holds the synthetic
        // binding.sca element.
        bindingElements = getBindingElements(elem);

        builder.addPropertyValue("name", name);
        builder.addPropertyValue("type", type);
        builder.addPropertyValue("target", target);

        if (null != bindingElements && bindingElements.size() > 0) {
            builder.addPropertyValue("bindingElements", bindingElements);
        }

        // Makes Spring initialize the bean named by the target attribute before this service.
        builder.addDependsOn(target);
        builder.getBeanDefinition().setAttribute("id", name);

        builder.getBeanDefinition().setBeanClass(WlsScaService.class);

        // Prototype scope yields a fresh WlsScaService each time this bean is requested.
        builder.setScope(AbstractBeanDefinition.SCOPE_PROTOTYPE);
        builder.setLazyInit(false);
    }

    protected Class getBeanClass(Element elem) {
        return WlsScaService.class;
    }

}
