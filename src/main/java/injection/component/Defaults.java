/*
 * Two shared DefaultFactory instances, created once at class load with arguments 4 and 5.
 */
package injection.component;

import app.payment.DefaultFactory;

public abstract class Defaults {
    public static final DefaultFactory STRATEGY_FACTORY =
            new DefaultFactory(4);

    public static final DefaultFactory CONFIG_FACTORY =
            new DefaultFactory(5);
}
