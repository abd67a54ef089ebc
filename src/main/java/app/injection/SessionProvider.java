/*
 * Creates a new holder on every get(). Kind 0 yields a SessionHolder and any other kind a
 * LoaderHolder with kind 0, both bound to the component's self reference.
 */
package app.injection;

import inject.Provider;

public final class SessionProvider implements Provider {

    public final int kind;
    public final SessionComponent component;

    public SessionProvider(final SessionComponent component, final int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SessionHolder(this.component.self);
            default:
                return new LoaderHolder(this.component.self, 0);
        }
    }
}
