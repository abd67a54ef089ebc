/*
 * Carries an AppComponent together with a Navigator and an Application, which start null and are
 * set from outside.
 */
package app.injection;

import android.app.Application;

import app.actions2.Navigator;

public final class AppHolder {

    public final AppComponent component;

    public Navigator navigator;
    public Application application;

    public AppHolder(final AppComponent component) {
        this.component = component;
    }
}
