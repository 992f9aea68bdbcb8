/*
 * Turns a reference element into an eager Spring bean built by the static createDynamicProxy
 * factory on WlsScaReference, passing name, type, optional default and binding elements as its
 * arguments.
 */
package weblogic.sca.engine.parse;

import org.springframework.beans.factory.config.ConstructorArgumentValues;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.w3c.dom.Element;

import weblogic.sca.engine.WlsScaReference;

public class WlsScaReferenceParser extends WlsScaParser {
    private final String BEAN_FACTORY_METHOD = "createDynamicProxy";

    protected void doParse(Element elem, BeanDefinitionBuilder builder) {
        name = getRequiredAttribute(elem, "name");
        type = getRequiredAttribute(elem, "type");
        dfault = getOptionalAttribute(elem, "default");

        bindingElements = getBindingElements(elem);

        ConstructorArgumentValues args = new ConstructorArgumentValues();

        // Indices 0 to 3 fix the factory argument order; the default at index 2 is null when the
        // attribute is absent.
        args.addIndexedArgumentValue(0, name);
        args.addIndexedArgumentValue(1, type);
        args.addIndexedArgumentValue(2, dfault);
        args.addIndexedArgumentValue(3, bindingElements);

        builder.getBeanDefinition().setAttribute("id", name);
        builder.getBeanDefinition().setBeanClass(WlsScaReference.class);
        builder.getBeanDefinition().setFactoryMethodName(BEAN_FACTORY_METHOD);
        builder.getBeanDefinition().setConstructorArgumentValues(args);

        // Not lazy, so the proxy is created when the context starts rather than on first lookup.
        builder.setLazyInit(false);
    }

    protected Class getBeanClass(Element elem) {
        return WlsScaReference.class;
    }
}
