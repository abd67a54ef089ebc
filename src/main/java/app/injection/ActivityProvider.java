/*
 * Creates a new holder on every get(). Kind 0 yields an ActivityHolder and any other kind a
 * LoaderHolder with kind 1, both bound to the component's self reference.
 */
package app.injection;

import inject.Provider;

public final class ActivityProvider implements Provider {

    public final int kind;
    public final ActivityComponent component;

    public ActivityProvider(final ActivityComponent component, final int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ActivityHolder(this.component.self);
            default:
                return new LoaderHolder(this.component.self, 1);
        }
    }
}
