/*
 * Builds the application-level graph from a TrackingEvent, Environment, GestureTarget, Application
 * and ActionsHost, then serves three target types through inject(). The constructor chains
 * gestureTarget through payment, client and connection factories into sessionProvider, and builds
 * dispatcherProvider and cacheProvider alongside. Three ComponentProvider fields share this
 * component and differ only by kind, which decides whether get() returns a ComponentRef, an
 * AppHolder or a FactoryBuilder.
 */
package app.injection;

import android.app.Application;

import app.actions2.ActionsHost;
import app.actions2.AddressDetailsPresenter;
import app.actions2.AddressDetailsSavedStateHolder;
import app.actions2.AddressDetailsTarget;
import app.actions2.ClientTarget;
import app.actions2.InjectableTarget;
import app.actions2.LinkDialog;
import app.payment.PaymentClientFactory;
import app.payment.PaymentFactory;
import app.payment.PaymentModule;
import app.util.ConfigProvider;
import app.util.Injectable;
import app.util.ScreenConfig;
import connections.ConnectionsFactory;
import delegate.ClientFactory;
import delegate.DelegateProvider;
import di.Instance;
import di.Providers;
import environment.Environment;
import environment.TrackingEvent;
import gesture.GestureTarget;
import inject.Provider;
import injection.component.ComponentFactory;

public final class AppComponent implements ScreenConfig {
    /**
     * Always equals this; ComponentProvider passes it into every object it creates.
     */
    public final AppComponent self = this;

    public final ComponentProvider serviceProvider;
    public final ComponentProvider workerProvider;
    public final ActionsHost config;
    public final Provider dispatcherProvider;
    public final Instance configInstance;
    public final Provider clockProvider;
    public final DelegateProvider serviceFactory;
    public final Provider repositoryProvider;
    public final Application application;
    public final Instance applicationInstance;
    public final Provider contextProvider;
    public final Provider sessionProvider;
    public final ComponentProvider handlerProvider;
    public final Provider cacheProvider;

    public AppComponent(
            final TrackingEvent trackingEvent,
            final Environment environment,
            final GestureTarget gestureTarget,
            final Application application,
            final ActionsHost config) {
        this.config = config;
        this.application = application;
        this.clockProvider = Providers.provider(LinkDialog.clockProvider);
        this.serviceProvider = new ComponentProvider(this, 0);
        this.workerProvider = new ComponentProvider(this, 1);
        Provider firstFactory = Providers.provider(Factories.firstFactory);
        this.repositoryProvider = Providers.provider(new ComponentFactory(environment, firstFactory, 2));
        this.contextProvider = Providers.provider(new ConfigProvider(trackingEvent, 1));
        this.serviceFactory = new DelegateProvider(this.repositoryProvider, this.contextProvider, 0);
        this.applicationInstance = Instance.of(application);
        this.configInstance = Instance.of(config);
        // Each step below takes the previous provider as input: paymentFactory feeds
        // paymentClient, which feeds connections, which feeds sessionProvider.
        Provider paymentFactory = Providers.provider(new PaymentFactory(gestureTarget, this.configInstance, 7));
        Provider paymentClient =
                Providers.provider(new PaymentClientFactory(gestureTarget, this.applicationInstance, paymentFactory, 1));
        Provider connections = Providers.provider(new ConnectionsFactory(this.serviceFactory, paymentClient, this.contextProvider, 2));
        this.sessionProvider = Providers.provider(new ComponentFactory(gestureTarget, connections, 1));
        // Kind 2 makes get() return a FactoryBuilder with kind 0, and that builder's build() casts
        // the component back to AppComponent.
        this.handlerProvider = new ComponentProvider(this, 2);
        this.dispatcherProvider = Providers.provider(new ClientFactory(gestureTarget, this.applicationInstance, this.configInstance));
        Provider paymentModule = Providers.provider(new PaymentModule(this.applicationInstance, 4));
        this.cacheProvider = Providers.provider(new DelegateProvider(paymentModule, this.contextProvider, 4));
    }

    @Override
    public final void inject(final Injectable injectable) {
        if (injectable instanceof AddressDetailsTarget) {
            ((AddressDetailsTarget) injectable).presenter = new AddressDetailsPresenter((AddressDetailsSavedStateHolder)
                    this.clockProvider.get());
        } else if (injectable instanceof InjectableTarget) {
            ((InjectableTarget) injectable).provider = this.serviceProvider;
        } else if (injectable instanceof ClientTarget) {
            ((ClientTarget) injectable).provider = this.workerProvider;
        } else {
            // Every other type ends here, and so does null, because null matches no instanceof
            // test.
            throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
        }
    }
}
