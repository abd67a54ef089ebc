/*
 * Exposes one shared ProviderFactory built with the value 11.
 */
package binding;

import app.payment.ProviderFactory;

public abstract class DefaultSpacer {
    public static final ProviderFactory defaultSpacing = new ProviderFactory(11);
}
