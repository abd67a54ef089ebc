/*
 * Carries an ActivityComponent together with an o0_2 and a MultiTypeHandler, which start null and
 * are assigned from outside after construction.
 */
package app.injection;

import androidx.lifecycle.o0_2;

import app.handlers.MultiTypeHandler;

public final class ActivityHolder {

    public final ActivityComponent component;

    public o0_2 viewModelStore;
    public MultiTypeHandler dispatcher;

    public ActivityHolder(final ActivityComponent component) {
        this.component = component;
    }
}
