package fr.lorlerex.oceanotron;

/**
 * Gives the business units by their bean name. Services and beans live in the one container
 * that {@link BeanLocator} reads.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    /**
     * @return the only locator
     */
    public static ServiceLocator instance() {
        return INSTANCE;
    }

    /**
     * @param name the service's bean name
     * @return the service
     */
    public Object getService(String name) {
        return BeanLocator.instance().getBean(name);
    }
}
