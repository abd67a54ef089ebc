/*
 * Builds the application-level graph from the constructor arguments in dependency order. Plain
 * values become ValueFactory providers. The tracing and tracker-backed factories, the resolver,
 * the cache and both workers are wrapped with CachingProviders.cached. settingsFactory,
 * dispatcherFactory and builder are stored unwrapped and shared as inputs by the resolver and both
 * worker factories. moduleFactory receives this component, so it can later produce a CachedState
 * that refers back here.
 */
package injection.component;

import android.app.Application;

import app.payment.ContextFactory;
import app.payment.SingleSourceFactory;

import configuration.ConfigBuilderFactory;

import core.PairFactory;

import dispatch.CoroutineContextFactory;

import inject.CachingProviders;
import inject.ValueFactory;

import java.util.Set;

import modules.SdkModule;

import preferences.SettingsFactory;

import provision.ValueProvider;

import sdk.SdkConfig;

import sdkcore.Tracker;
import sdkcore.TrackingEvent;

import workers.WorkerFactory;

public final class ApplicationComponent {
    public final ApplicationComponent self = this;
    public final Application application;
    public final SdkConfig sdkConfig;
    public final Set modules;
    public final ProviderFactory moduleFactory;
    public final ValueProvider clientProvider;
    public final ValueFactory debugProvider;
    public final ValueProvider storeProvider;
    public final ValueFactory appProvider;
    public final ValueFactory configProvider;
    public final ValueFactory modulesProvider;
    public final SettingsFactory settingsFactory;
    public final PairFactory dispatcherFactory;
    public final ConfigBuilderFactory builder;
    public final ValueProvider resolverProvider;
    public final ValueProvider logger;
    public final ValueProvider resolver;
    public final ValueProvider cacheProvider;
    public final ValueFactory optionsProvider;
    public final ValueProvider workerProvider;
    public final ValueProvider retryProvider;

    public ApplicationComponent(
            SdkModule module,
            TrackingEvent internalProviderComponent,
            Tracker tracker,
            Application application,
            Boolean debug,
            SdkConfig sdkConfig,
            SdkConfig clientConfig,
            Set modules) {
        this.application = application;
        this.sdkConfig = sdkConfig;
        this.modules = modules;
        // Created before the other fields are set; that is fine because its kind-1 path only reads
        // self, which the field initializer assigned before this body runs.
        this.moduleFactory = new ProviderFactory(this, 1);

        // The same TrackingEvent yields two factories: last argument 1 here, and 0 for
        // resolverProvider.
        CoroutineContextFactory tracedClient =
                new CoroutineContextFactory(internalProviderComponent, 1);
        // clientProvider is reused by dispatcherFactory, builder, resolver and both worker
        // factories.
        this.clientProvider = CachingProviders.cached((ValueProvider) tracedClient);

        this.debugProvider = ValueFactory.of(debug);
        // storeProvider joins the tracker with the debug provider and feeds dispatcherFactory,
        // builder, resolver and both worker factories.
        ComponentFactory tracedStore =
                new ComponentFactory(tracker, this.debugProvider, 2);
        this.storeProvider = CachingProviders.cached((ValueProvider) tracedStore);

        this.appProvider = ValueFactory.of(application);
        this.configProvider = ValueFactory.of(sdkConfig);
        this.modulesProvider = ValueFactory.of(modules);
        // Unlike clientProvider and storeProvider, this is not wrapped with
        // CachingProviders.cached.
        SettingsFactory settingsFactory =
                new SettingsFactory(
                        this.appProvider, this.configProvider, this.modulesProvider, 1);
        this.settingsFactory = settingsFactory;
        // dispatcherFactory pairs storeProvider and clientProvider, so both must exist first.
        PairFactory dispatcherFactory =
                new PairFactory(
                        this.storeProvider,
                        this.clientProvider,
                        0);
        this.dispatcherFactory = dispatcherFactory;
        // builder takes the app, config, client and module-set providers, the two factories above
        // and storeProvider. It is passed on to resolver and both worker factories.
        ConfigBuilderFactory builderFactory =
                new ConfigBuilderFactory(
                        this.appProvider,
                        this.configProvider,
                        this.clientProvider,
                        this.modulesProvider,
                        settingsFactory,
                        dispatcherFactory,
                        this.storeProvider);
        this.builder = builderFactory;
        CoroutineContextFactory tracedResolver =
                new CoroutineContextFactory(internalProviderComponent, 0);
        this.resolverProvider = CachingProviders.cached((ValueProvider) tracedResolver);
        // logger comes from the SDK module itself, not from a constructor value.
        this.logger = CachingProviders.cached((ValueProvider) new SingleSourceFactory(module, 4));

        // resolverFactory needs nearly every provider built so far, plus a new ContextFactory over
        // the module and application with last argument 6, so it must follow them all.
        StoreFactory resolverFactory =
                new StoreFactory(
                        module,
                        this.appProvider,
                        this.builder,
                        this.debugProvider,
                        this.clientProvider,
                        this.resolverProvider,
                        this.logger,
                        this.dispatcherFactory,
                        this.settingsFactory,
                        this.configProvider,
                        this.modulesProvider,
                        new ContextFactory(module, this.appProvider, 6));
        this.resolver = CachingProviders.cached((ValueProvider) resolverFactory);

        // Same module and application as the ContextFactory given to the resolver, but with last
        // argument 5 instead of 6.
        ContextFactory cacheFactory =
                new ContextFactory(module, this.appProvider, 5);
        this.cacheProvider = CachingProviders.cached((ValueProvider) cacheFactory);
        // clientConfig, the second SdkConfig argument, is only wrapped here as optionsProvider.
        this.optionsProvider = ValueFactory.of(clientConfig);

        // The two worker factories get the same inputs and differ only in their last argument: 0
        // here and 1 for retryFactory.
        WorkerFactory workerFactory =
                new WorkerFactory(
                        this.appProvider,
                        this.configProvider,
                        this.builder,
                        this.storeProvider,
                        this.clientProvider,
                        0);
        this.workerProvider = CachingProviders.cached((ValueProvider) workerFactory);

        WorkerFactory retryFactory =
                new WorkerFactory(
                        this.appProvider,
                        this.configProvider,
                        this.builder,
                        this.storeProvider,
                        this.clientProvider,
                        1);
        this.retryProvider = CachingProviders.cached((ValueProvider) retryFactory);
    }
}
