/*
 * Builds the module-level graph from the constructor arguments in dependency order, without
 * cycles. Tracker, tracing event, application and flag values become providers. clientProvider,
 * storeProvider, cacheProvider, configProvider and resolver are wrapped with
 * CachingProviders.cached. settingsFactory, dispatcherFactory and builder stay unwrapped and feed
 * resolver.
 */
package injection.component;

import android.app.Application;

import app.payment.RunnerFactory;

import app.payment.ui.DispatchingFunction0;

import configuration.ConfigBuilderFactory;

import core.CoreFactories;
import core.PairFactory;

import dispatch.CoroutineContextFactory;

import inject.CachingProviders;
import inject.ValueFactory;

import java.util.Set;

import preferences.SettingsFactory;

import provision.ValueProvider;

import sdkcore.Tracker;
import sdkcore.TrackingEvent;

public final class ModuleComponent {
    public final Application application;
    public final DispatchingFunction0 sdkConfig;
    public final Set modules;
    public final Boolean debug;
    public final ValueProvider clientProvider;
    public final ValueFactory debugProvider;
    public final ValueProvider storeProvider;
    public final ValueFactory appProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider configProvider;
    public final ValueFactory modulesProvider;
    public final SettingsFactory settingsFactory;
    public final PairFactory dispatcherFactory;
    public final ConfigBuilderFactory builder;
    public final ValueProvider resolver;

    public ModuleComponent(
            TrackingEvent internalProviderComponent,
            Tracker tracker,
            Application application,
            Boolean clientEstablisherSource,
            DispatchingFunction0 internalPersistenceSource,
            Set modules,
            Boolean log) {
        this.application = application;
        this.sdkConfig = internalPersistenceSource;
        this.modules = modules;
        // debug holds the log argument, while debugProvider below wraps clientEstablisherSource;
        // the two flags are kept apart.
        this.debug = log;

        CoroutineContextFactory tracedClient =
                new CoroutineContextFactory(internalProviderComponent, 1);
        this.clientProvider = CachingProviders.cached((ValueProvider) tracedClient);

        // clientEstablisherSource, not log, becomes debugProvider, which storeProvider and
        // cacheProvider read.
        this.debugProvider = ValueFactory.of(clientEstablisherSource);
        ComponentFactory tracedStore =
                new ComponentFactory(tracker, this.debugProvider, 2);
        this.storeProvider = CachingProviders.cached((ValueProvider) tracedStore);

        this.appProvider = ValueFactory.of(application);
        // cacheProvider combines the application, the debug flag and clientProvider; nothing else
        // in this constructor reads it.
        DocumentSettings cacheFactory =
                new DocumentSettings(
                        this.appProvider, this.debugProvider, this.clientProvider, 0);
        this.cacheProvider = CachingProviders.cached((ValueProvider) cacheFactory);
        // Wraps the shared static Defaults.CONFIG_FACTORY in its own CachingProviders.cached here.
        this.configProvider = CachingProviders.cached((ValueProvider) Defaults.CONFIG_FACTORY);
        // modulesProvider wraps the DispatchingFunction0 argument, not the module set; the set is
        // wrapped separately as setProvider.
        this.modulesProvider = ValueFactory.of(internalPersistenceSource);
        ValueFactory setProvider = ValueFactory.of(modules);
        // settingsFactory takes the application, the DispatchingFunction0 provider and the module
        // set.
        SettingsFactory settingsFactory =
                new SettingsFactory(this.appProvider, this.modulesProvider, setProvider, 1);
        this.settingsFactory = settingsFactory;
        PairFactory dispatcherFactory =
                new PairFactory(this.storeProvider, this.clientProvider, 0);
        this.dispatcherFactory = dispatcherFactory;
        // builder needs settingsFactory and dispatcherFactory, so it comes after both.
        ConfigBuilderFactory builderFactory =
                new ConfigBuilderFactory(
                        this.appProvider,
                        this.modulesProvider,
                        this.clientProvider,
                        setProvider,
                        settingsFactory,
                        dispatcherFactory,
                        this.storeProvider);
        this.builder = builderFactory;

        // resolver is a RunnerFactory over builder, dispatcherFactory, settingsFactory, a newly
        // wrapped CoreFactories.FACTORY, storeProvider and clientProvider.
        RunnerFactory resolverFactory =
                new RunnerFactory(
                        this.builder,
                        this.dispatcherFactory,
                        this.settingsFactory,
                        CachingProviders.cached((ValueProvider) CoreFactories.FACTORY),
                        this.storeProvider,
                        this.clientProvider);
        this.resolver = CachingProviders.cached((ValueProvider) resolverFactory);
    }
}
