package weblogic.sca.api;

import org.springframework.beans.factory.config.BeanDefinition;

/**
 * Handed in by the caller of loadComponentModel: bean definitions that a context file may refer
 * to without defining them.
 */
public interface ScaPredefinedBeansFactory {

	/**
	 * Every listed name is registered before the context file is read.
	 */
	String[] listBeans();

	BeanDefinition getBeanDefinition(String beanName);
}
