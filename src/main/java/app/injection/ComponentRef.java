/*
 * Wraps a single AppComponent reference and holds no other state.
 */
package app.injection;

public final class ComponentRef {

    public final AppComponent component;

    public ComponentRef(final AppComponent component) {
        this.component = component;
    }
}
