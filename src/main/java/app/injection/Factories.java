/*
 * Three ProviderFactory instances, created once when the class loads and shared by every component
 * that reads them.
 */
package app.injection;

import app.payment.ProviderFactory;

public abstract class Factories {

    public static final ProviderFactory firstFactory = new ProviderFactory(8);
    public static final ProviderFactory secondFactory = new ProviderFactory(9);
    public static final ProviderFactory thirdFactory = new ProviderFactory(10);
}
