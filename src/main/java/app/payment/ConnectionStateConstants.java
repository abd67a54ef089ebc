/*
 * Shares three ProviderFactory instances, of kinds 0, 1 and 2.
 */
package app.payment;

public abstract class ConnectionStateConstants {
    public static final ProviderFactory FIRST = new ProviderFactory(0);
    public static final ProviderFactory SECOND = new ProviderFactory(1);
    public static final ProviderFactory THIRD = new ProviderFactory(2);
}
