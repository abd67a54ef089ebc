/*
 * Builds a ScreenViewModel from creation extras. It takes the Application and saved-state handle
 * from the extras, creates an event flow, gets ScreenArguments from the injected provider, and
 * builds a ConnectionPoolConfig component whose client feeds three collaborators and whose store
 * provider supplies the AppStore. Each call to b builds a new component and new dependencies;
 * modelClass is never read, so any requested class yields a ScreenViewModel.
 */
package app.viewmodel;

import config.ConnectionPoolConfig;

import arguments.ScreenArguments;
import di.Provider;
import repository.DataRepository;
import store.AppStore;

import android.app.Application;

import androidx.lifecycle.B0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.w0_2;

import app.bridge.TaggedDelegate;
import app.lifecycle.extras.MutableCreationExtras;
import app.stripe.link.StripeLinkRepository;
import app.ui.util.UiHelpers;

import flow.MutableSharedFlowFactory;
import flow.SharedFlows;

import tracking.TrackingEvent;
import tracking.TrackingEventSource;

public final class ViewModelFactory implements B0_2 {
    @Override
    public final w0_2 b(Class modelClass, MutableCreationExtras extras) {
        Application application = UiHelpers.requireApplication(extras);
        o0_2 savedState = r0_2.c(extras);
        // The same flow object goes to both the component and the view model, so both see the same
        // emissions.
        MutableSharedFlowFactory events = SharedFlows.create(0, 0, null, 7);
        // The provider is invoked on every creation, not once per factory.
        ScreenArguments arguments = (ScreenArguments)this.viewModelProvider.invoke();
        ConnectionPoolConfig component = new ConnectionPoolConfig(new TrackingEvent(22), new TrackingEventSource(21), application, events, savedState, arguments);
        // The same savedState handle passed to the component is also given straight to the view
        // model.
        return new ScreenViewModel(arguments, events, new StripeLinkRepository(component.client()), new DataRepository(component.client()), new TaggedDelegate(component.client(), 25), savedState, (AppStore)((Provider)component.storeProvider).get());
    }

    public final ArgumentsProvider viewModelProvider;

    public ViewModelFactory(ArgumentsProvider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }
}
