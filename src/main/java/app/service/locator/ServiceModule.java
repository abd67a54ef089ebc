package app.service.locator;

import app.service.core.ServiceRegistry;

/**
 * Holds one static ServiceRegistry built from ServiceLocatorConfig.instance.
 */
public abstract class ServiceModule {

    public static final ServiceRegistry locator = new ServiceRegistry(ServiceLocatorConfig.instance);
}
