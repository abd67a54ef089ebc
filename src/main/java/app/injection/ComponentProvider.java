/*
 * Produces a new object on every get(), bound to the same AppComponent through self. AppComponent
 * creates three of these, with kinds 0, 1 and 2.
 */
package app.injection;

import inject.Provider;

public final class ComponentProvider implements Provider {

    public final int kind;
    public final AppComponent component;

    public ComponentProvider(final AppComponent component, final int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        // kind selects which builder is handed to the injected target
        switch (this.kind) {
            case 0:
                return new ComponentRef(this.component.self);
            case 1:
                return new AppHolder(this.component.self);
            // Any kind other than 0 or 1 lands here. The FactoryBuilder gets kind 0, which matches
            // the AppComponent cast in its build().
            default:
                return new FactoryBuilder(this.component.self, 0);
        }
    }
}
