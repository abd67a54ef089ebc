/*
 * Builds a screen-level object graph from an A0_2 owner, a TrackingEvent, an Environment and an
 * Application, then gives injected targets one of two providers. The constructor builds each
 * provider field from fields assigned above it, fanning out from configInstance and
 * contextProvider into the payment, session, injector and view-model factories. inject() chooses
 * the provider by the target's type, and both providers read the component back through self.
 */
package app.injection;

import android.app.Application;

import androidx.lifecycle.A0_2;

import delegate.DelegateProvider;
import repository.RepositoryFactory;
import dispatch.DispatcherFactory;
import connections.ConnectionsFactory;
import navigation.NavigatorTarget;
import screen.ScreenTarget;
import app.payment.PaymentClientFactory;
import app.payment.PaymentFactory;
import app.payment.PaymentHandlerFactory;
import app.payment.PaymentModule;
import app.payment.PaymentResultFactory;
import app.util.ConfigProvider;
import app.util.Injectable;
import app.util.ScreenConfig;
import viewmodel.ViewModelFactory;
import injection.component.ComponentBuilder;
import injection.component.ComponentFactory;
import di.Instance;
import di.Providers;
import environment.Environment;
import environment.TrackingEvent;
import inject.Provider;

public final class ActivityComponent implements ScreenConfig {
    /**
     * Refers to this same component; ActivityProvider reads it on each get(), so every holder it
     * builds points back to this instance.
     */
    public final ActivityComponent self = this;

    public final Instance configInstance;
    public final ScopedProvider dispatcherHolder;
    public final Provider handlerProvider;
    public final RepositoryFactory sessionComponent;
    public final ConnectionsFactory sessionRouter;
    public final Provider cacheProvider;
    public final Provider routerProvider;
    public final DelegateProvider navigatorFactory;
    public final DispatcherFactory lifecycleFactory;
    public final PaymentFactory dispatcherFactory;
    public final ScopedProvider routerHolder;
    public final Provider loggerProvider;
    public final Provider reporterProvider;
    public final Provider contextProvider;
    public final Provider storeProvider;
    public final Provider injectorProvider;
    public final Application application;
    public final Provider serviceProvider;
    public final Provider schedulerProvider;
    public final ActivityProvider fragmentProvider;
    public final Provider factoryProvider;
    public final Provider repositoryProvider;
    public final Provider injector;
    public final Provider executorProvider;
    public final Provider viewModelProvider;
    public final Provider clockProvider;
    public final ActivityProvider activityProvider;

    /**
     * Each statement reads only fields or locals assigned earlier in the body, and Java rejects
     * reading a final field through this before it is assigned, so any reordering must keep that
     * order.
     */
    public ActivityComponent(
            final A0_2 owner,
            final TrackingEvent event,
            final Environment environment,
            final Application application) {
            this.application = application;
            // Kind 0 makes activityProvider return ActivityHolder objects, and kind 1 makes
            // fragmentProvider return LoaderHolder objects, as ActivityProvider.get() shows.
            this.activityProvider = new ActivityProvider(this, 0);
            this.fragmentProvider = new ActivityProvider(this, 1);
            // The Factories fields are static, so clockProvider, factoryProvider and
            // handlerProvider wrap ProviderFactory objects that are shared with any other
            // component using them.
            this.clockProvider = Providers.provider(Factories.secondFactory);
            this.factoryProvider = Providers.provider(Factories.firstFactory);
            this.repositoryProvider = Providers.provider(new ComponentFactory(environment, this.factoryProvider, 2));
            this.contextProvider = Providers.provider(new ConfigProvider(event, 1));
            this.navigatorFactory = new DelegateProvider(this.repositoryProvider, this.contextProvider, 0);
            this.configInstance = Instance.of(application);
            // This one PaymentFactory instance is reused by dispatcherHolder, routerHolder,
            // sessionRouter and the PaymentResultFactory below, so all of them share it.
            this.dispatcherFactory = new PaymentFactory(this.configInstance, 9);
            this.dispatcherHolder = new ScopedProvider(this.dispatcherFactory, 0);
            this.handlerProvider = Providers.provider(Factories.thirdFactory);
            this.lifecycleFactory =
                    new DispatcherFactory(this.configInstance, this.dispatcherHolder, this.handlerProvider, 1);
            this.serviceProvider =
                    Providers.provider(new PaymentHandlerFactory(
                            this.clockProvider, this.navigatorFactory, this.lifecycleFactory, this.contextProvider));
            this.storeProvider =
                    Providers.provider(new PaymentFactory(this.configInstance, 8));
            this.cacheProvider =
                    Providers.provider(new PaymentClientFactory(this.configInstance, this.contextProvider, 2));
            this.routerProvider =
                    Providers.provider(new PaymentClientFactory(owner, this.configInstance, this.repositoryProvider, 3));
            // These locals alias fields that are already assigned, so the RepositoryFactory and
            // the factories after it receive the same objects the fields hold.
            Provider context = this.contextProvider;
            Provider handler = this.handlerProvider;
            Provider repository = this.repositoryProvider;
            PaymentFactory paymentFactory = this.dispatcherFactory;
            // sessionComponent has to exist before sessionRouter, schedulerProvider and injector,
            // because each of them takes it as an argument.
            this.sessionComponent = new RepositoryFactory(
                    this.configInstance,
                    this.dispatcherHolder,
                    context,
                    handler,
                    this.lifecycleFactory,
                    this.navigatorFactory,
                    repository);
            this.sessionRouter = new ConnectionsFactory(this.sessionComponent, paymentFactory, context);
            this.schedulerProvider = Providers.provider(
                    new PaymentResultFactory(this.sessionComponent, paymentFactory, repository, context, handler));
            this.executorProvider = Providers.provider(new PaymentModule(this.configInstance, 4));
            // loggerProvider is layered on executorProvider, and injectorProvider below is also
            // built over executorProvider.
            this.loggerProvider = Providers.provider(new PaymentModule(this.executorProvider, 5));
            this.routerHolder = new ScopedProvider(this.dispatcherFactory, 1);
            this.reporterProvider = Providers.provider(new ConfigProvider(event, 0));
            this.injectorProvider = Providers.provider(new DelegateProvider(this.executorProvider, this.contextProvider, 4));
            // injector gathers both scoped holders, the session factory and injectorProvider. It
            // is assigned before paymentModule because that module is built over it.
            this.injector = Providers.provider(new ComponentBuilder(
                    this.configInstance,
                    this.handlerProvider,
                    this.dispatcherHolder,
                    this.routerHolder,
                    this.factoryProvider,
                    this.contextProvider,
                    this.reporterProvider,
                    this.lifecycleFactory,
                    this.navigatorFactory,
                    this.sessionComponent,
                    this.injectorProvider));
            PaymentModule paymentModule = new PaymentModule(this.injector, 6);
            // viewModelProvider comes last because its factory takes providers from every earlier
            // stage, including the injector-backed paymentModule.
            this.viewModelProvider = Providers.provider(new ViewModelFactory(
                    this.storeProvider,
                    this.cacheProvider,
                    this.routerProvider,
                    this.sessionRouter,
                    this.schedulerProvider,
                    this.loggerProvider,
                    this.repositoryProvider,
                    this.serviceProvider,
                    this.contextProvider,
                    paymentModule));
    }

    @Override
    public final void inject(final Injectable injectable) {
        if (injectable instanceof NavigatorTarget) {
            ((NavigatorTarget) injectable).provider = this.activityProvider;
        } else {
            // Every other type is rejected rather than left uninjected. This includes null,
            // because null fails every instanceof test.
            if (!(injectable instanceof ScreenTarget)) {
                throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
            }
            ((ScreenTarget) injectable).provider = this.fragmentProvider;
        }
    }
}
