package fr.lorlerex.oceanotron;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives the beans of the Spring context that the deployment defines in the classpath file
 * applicationContext.xml, read on first use.
 */
public class BeanLocator {

    private static final String CONTEXT_FILE = "applicationContext.xml"; //$NON-NLS-1$

    private static BeanLocator instance = null;

    private final ApplicationContext context;

    private BeanLocator() {
        context = new ClassPathXmlApplicationContext(CONTEXT_FILE);
    }

    /**
     * @return the only locator, whose context is read on the first call
     */
    public static synchronized BeanLocator instance() {
        if (instance == null) {
            instance = new BeanLocator();
        }
        return instance;
    }

    /**
     * @param name the bean's name
     * @return the bean; a prototype bean is made anew on each call
     */
    public Object getBean(String name) {
        return context.getBean(name);
    }
}
