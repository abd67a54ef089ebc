/*
 * Injects a view-model factory into injection targets. bind accepts only an InjectableTarget and
 * sets its viewModelFactory to a new ViewModelBuilderImpl built from the checkout controller's
 * AppComponent. It throws IllegalArgumentException for any other Injectable, and also for null,
 * because instanceof is false for null.
 */
package app.payment3;

import app.util.Binder;
import app.util.Injectable;

import viewmodel.factory.ViewModelBuilderImpl;

public final class InjectableBinder implements Binder {
    public final CheckoutController component;

    public InjectableBinder(CheckoutController checkoutController) {
        this.component = checkoutController;
    }

    @Override
    public final void bind(Injectable injectable) {
        if (injectable instanceof InjectableTarget) {
            // selfRef is cast to AppComponent, so a selfRef of another type throws
            // ClassCastException; each bind creates a new builder.
            ViewModelBuilderImpl vmBuilderImpl = new ViewModelBuilderImpl((AppComponent) this.component.appComponent.selfRef);
            InjectableTarget injectableTarget = (InjectableTarget) injectable;
            injectableTarget.viewModelFactory = vmBuilderImpl;
            return;
        }
        throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
    }
}
