/*
 * Carries a SessionComponent together with an o0_2, a Router and an Application, all null until
 * assigned from outside.
 */
package app.injection;

import android.app.Application;

import androidx.lifecycle.o0_2;

import navigation.Router;

public final class SessionHolder {

    public final SessionComponent component;

    public o0_2 viewModelStore;
    public Router router;
    public Application application;

    public SessionHolder(final SessionComponent component) {
        this.component = component;
    }
}
