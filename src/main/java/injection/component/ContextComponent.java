/*
 * Assembles providers for a context-based launch from the constructor arguments, in dependency
 * order and without cycles. Plain values become ValueFactory providers. Module and tracker-backed
 * factories are wrapped with CachingProviders.cached and feed storeProvider and the two worker
 * factories. helper is a ProviderFactory over this component and produces a CachedState of kind 0.
 */
package injection.component;

import android.content.Context;

import app.payment.ContextFactory;
import app.payment.SingleSourceFactory;

import configuration.LaunchConfig;
import configuration.LaunchSettings;

import core.PairFactory;

import coroutines.DispatchContext;

import inject.CachingProviders;
import inject.ValueFactory;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import modules.SdkModule;

import provision.ValueProvider;

import sdkcore.Tracker;

import workers.WorkerFactory;

public final class ContextComponent {
    public final ContextComponent self = this;
    public final LaunchConfig config;
    public final DispatchContext ioDispatcher;
    public final LaunchSettings settings;
    public final DispatchContext uiDispatcher;
    public final Context context;
    public final ValueFactory contextProvider;
    public final ValueFactory configProvider;
    public final ValueFactory debugProvider;
    public final ValueFactory ioProvider;
    public final ValueFactory uiProvider;
    public final ValueProvider repositoryProvider;
    public final ValueProvider clientProvider;
    public final PairFactory clientFactoryProvider;
    public final ValueFactory settingsProvider;
    public final ValueFactory callbackProvider;
    public final ValueProvider storeProvider;
    public final ProviderFactory helper;
    public final ValueProvider cacheProvider;
    public final ValueFactory listenerProvider;
    public final ValueProvider workerProvider;
    public final ValueProvider retryProvider;

    public ContextComponent(
            SdkModule module,
            Tracker trackerProvider,
            Context context,
            Boolean debug,
            DispatchContext ioDispatcher,
            DispatchContext uiDispatcher,
            LaunchConfig config,
            LaunchSettings settings,
            Function0 callback,
            Function0 listener,
            Set modules) {
        this.config = config;
        this.ioDispatcher = ioDispatcher;
        this.settings = settings;
        this.uiDispatcher = uiDispatcher;
        this.context = context;

        this.contextProvider = ValueFactory.of(context);
        this.configProvider = ValueFactory.of(config);
        this.debugProvider = ValueFactory.of(debug);
        this.ioProvider = ValueFactory.of(ioDispatcher);
        this.uiProvider = ValueFactory.of(uiDispatcher);

        // repositoryProvider is built from the SDK module alone and goes only to storeFactory.
        this.repositoryProvider = CachingProviders.cached(new SingleSourceFactory(module, 4));

        // clientProvider joins the tracker with the debug provider and feeds clientFactoryProvider
        // and both worker factories.
        ComponentFactory clientFactory =
                new ComponentFactory(trackerProvider, debugProvider, 2);
        this.clientProvider = CachingProviders.cached((ValueProvider) clientFactory);

        // Pairs clientProvider with the IO dispatcher provider; it is left unwrapped and goes only
        // to storeFactory.
        this.clientFactoryProvider = new PairFactory(this.clientProvider, this.ioProvider, 0);

        this.settingsProvider = ValueFactory.of(settings);
        this.callbackProvider = ValueFactory.of(callback);
        // The module set lives only in this local provider and goes only to storeFactory.
        ValueFactory modulesProvider = ValueFactory.of(modules);

        // storeFactory takes the SDK module, ten providers and a ContextFactory over the module
        // and context with last argument 6, so every one of them has to be created above.
        StoreFactory storeFactory =
                new StoreFactory(
                        module,
                        this.contextProvider,
                        this.configProvider,
                        this.debugProvider,
                        this.ioProvider,
                        this.uiProvider,
                        this.repositoryProvider,
                        this.clientFactoryProvider,
                        this.settingsProvider,
                        this.callbackProvider,
                        modulesProvider,
                        new ContextFactory(module, this.contextProvider, 6));
        this.storeProvider = CachingProviders.cached(storeFactory);

        // Takes this component; its kind-0 path reads only self, which the field initializer
        // assigned before the constructor body ran.
        this.helper = new ProviderFactory(this, 0);

        // Same module and context as the ContextFactory given to storeFactory, but with last
        // argument 5 instead of 6.
        ContextFactory cacheFactory =
                new ContextFactory(module, this.contextProvider, 5);
        this.cacheProvider = CachingProviders.cached((ValueProvider) cacheFactory);
        // listener is only wrapped here; no factory in this constructor takes listenerProvider.
        this.listenerProvider = ValueFactory.of(listener);

        // Both worker factories take the same five providers in the same order and differ only in
        // the last argument: 0 here and 1 for retryFactory.
        WorkerFactory workerFactory =
                new WorkerFactory(
                        this.contextProvider,
                        this.callbackProvider,
                        this.configProvider,
                        this.clientProvider,
                        this.ioProvider,
                        0);
        this.workerProvider = CachingProviders.cached((ValueProvider) workerFactory);

        WorkerFactory retryFactory =
                new WorkerFactory(
                        this.contextProvider,
                        this.callbackProvider,
                        this.configProvider,
                        this.clientProvider,
                        this.ioProvider,
                        1);
        this.retryProvider = CachingProviders.cached((ValueProvider) retryFactory);
    }
}
