/*
 * Builds a session-scoped graph from a GestureModule, TrackingEvent, Environment, Application and
 * LinkedHashSet, then routes injected targets to one of two providers. The constructor fans out
 * from configInstance and clockProvider, and setInstance carries the LinkedHashSet into the
 * dispatcher, repository, result and builder factories. inject() gives StoreTarget objects a
 * provider of SessionHolder and ScreenTarget objects a provider of LoaderHolder.
 */
package app.injection;

import android.app.Application;

import delegate.DelegateProvider;
import repository.RepositoryFactory;
import navigation.StoreTarget;
import screen.ScreenTarget;
import dispatch.DispatcherFactory;
import app.payment.PaymentClientFactory;
import app.payment.PaymentFactory;
import app.payment.PaymentHandlerFactory;
import app.payment.PaymentModule;
import app.payment.PaymentResultFactory;
import app.payment.ProviderFactory;
import app.util.ConfigProvider;
import app.util.Injectable;
import app.util.ScreenConfig;
import injection.component.ComponentBuilder;
import injection.component.ComponentFactory;
import gesture.GestureModule;
import di.Instance;
import di.Providers;
import environment.Environment;
import environment.TrackingEvent;
import inject.Provider;

import java.util.LinkedHashSet;

public final class SessionComponent implements ScreenConfig {
    /**
     * Always equals this; SessionProvider hands it to every holder it creates.
     */
    public final SessionComponent self = this;

    public final Instance configInstance;
    public final Provider executorProvider;
    public final Instance setInstance;
    public final DispatcherFactory dispatcherFactory;
    public final DelegateProvider navigatorFactory;
    public final ScopedProvider routerHolder;
    public final Provider loggerProvider;
    public final Provider reporterProvider;
    public final Provider contextProvider;
    public final Provider injector;
    public final ScopedProvider lifecycleFactory;
    public final PaymentFactory routerFactory;
    public final Provider storeProvider;
    public final Provider handlerProvider;
    public final Application application;
    public final RepositoryFactory sessionComponentFactory;
    public final Provider sessionFactory;
    public final Provider factoryProvider;
    public final Provider schedulerProvider;
    public final SessionProvider primaryProvider;
    public final SessionProvider secondaryProvider;
    public final Provider clockProvider;
    public final Provider sessionRouter;

    /**
     * Each statement reads only fields or locals assigned earlier in the body, so any reordering
     * must keep each field assigned before its first use.
     */
    public SessionComponent(
            final GestureModule module,
            final TrackingEvent event,
            final Environment environment,
            final Application application,
            final LinkedHashSet set) {
            this.application = application;
            // Kind 0 makes primaryProvider produce SessionHolder objects, and kind 1 makes
            // secondaryProvider produce LoaderHolder objects with kind 0.
            this.primaryProvider = new SessionProvider(this, 0);
            this.secondaryProvider = new SessionProvider(this, 1);
            this.configInstance = Instance.of(application);
            // clockProvider is assigned near the top because contextProvider, navigatorFactory,
            // sessionFactory, sessionComponentFactory, sessionRouter, reporterProvider and
            // injector all read it.
            this.clockProvider = Providers.provider(new ConfigProvider(event, 1));
            this.contextProvider = Providers.provider(new PaymentClientFactory(this.configInstance, this.clockProvider, 2));
            // storeProvider is the only provider here built from the GestureModule, and it enters
            // the graph through sessionFactory.
            this.storeProvider = Providers.provider(new ProviderFactory(module));
            this.factoryProvider = Providers.provider(Factories.firstFactory);
            this.handlerProvider = Providers.provider(new ComponentFactory(environment, this.factoryProvider, 2));
            this.navigatorFactory = new DelegateProvider(this.handlerProvider, this.clockProvider, 0);
            // routerFactory is shared by lifecycleFactory, routerHolder and sessionRouter, so all
            // three see the same PaymentFactory instance.
            this.routerFactory = new PaymentFactory(this.configInstance, 9);
            this.lifecycleFactory = new ScopedProvider(this.routerFactory, 0);
            // setInstance wraps the LinkedHashSet passed in, and the dispatcher, repository,
            // result and builder factories all receive it.
            this.setInstance = Instance.of(set);
            this.dispatcherFactory =
                    new DispatcherFactory(this.configInstance, this.lifecycleFactory, this.setInstance, 1);
            // These locals alias fields, so the calls below pass the same objects the fields hold.
            Provider clock = this.clockProvider;
            Instance setLocal = this.setInstance;
            Provider handler = this.handlerProvider;
            this.sessionFactory = Providers.provider(new PaymentHandlerFactory(
                    this.storeProvider, this.navigatorFactory, this.dispatcherFactory, clock));
            this.sessionComponentFactory = new RepositoryFactory(
                    this.configInstance,
                    this.lifecycleFactory,
                    clock,
                    setLocal,
                    this.dispatcherFactory,
                    this.navigatorFactory,
                    handler);
            this.sessionRouter = Providers.provider(new PaymentResultFactory(
                    this.sessionComponentFactory, this.routerFactory, handler, clock, setLocal));
            // schedulerProvider and reporterProvider are both built over executorProvider.
            this.executorProvider = Providers.provider(new PaymentModule(this.configInstance, 4));
            this.schedulerProvider = Providers.provider(new PaymentModule(this.executorProvider, 5));
            this.routerHolder = new ScopedProvider(this.routerFactory, 1);
            this.loggerProvider = Providers.provider(new ConfigProvider(event, 0));
            this.reporterProvider = Providers.provider(new DelegateProvider(this.executorProvider, this.clockProvider, 4));
            // injector needs sessionComponentFactory and reporterProvider, so it is assigned last.
            this.injector = Providers.provider(new ComponentBuilder(
                    this.configInstance,
                    this.setInstance,
                    this.lifecycleFactory,
                    this.routerHolder,
                    this.factoryProvider,
                    this.clockProvider,
                    this.loggerProvider,
                    this.dispatcherFactory,
                    this.navigatorFactory,
                    this.sessionComponentFactory,
                    this.reporterProvider));
    }

    @Override
    public final void inject(final Injectable injectable) {
        if (injectable instanceof StoreTarget) {
            ((StoreTarget) injectable).provider = this.primaryProvider;
        } else {
            if (!(injectable instanceof ScreenTarget)) {
                throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
            }
            ((ScreenTarget) injectable).provider = this.secondaryProvider;
        }
    }
}
