/*
 * Carries a ScreenConfig, a kind set by its provider (0 from SessionProvider, 1 from
 * ActivityProvider), and a Store and a Loader that start null.
 */
package app.injection;

import app.util.ScreenConfig;
import loader.Loader;
import store.Store;

public final class LoaderHolder {

    public final int kind;
    public final ScreenConfig component;

    public Store store;
    public Loader loader;

    public LoaderHolder(final ScreenConfig component, final int kind) {
        this.kind = kind;
        this.component = component;
    }
}
