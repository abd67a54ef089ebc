/*
 * Wires the object graph for one launch from the constructor arguments. Plain inputs become
 * ValueFactory providers, and factories built from earlier providers are mostly wrapped with
 * CachingProviders.cached. holder starts empty so repository and client can depend on it, and it
 * is bound only after the view-model factory exists; that factory itself depends on repository
 * through sessionStore, and binding holder closes the cycle. A ProviderMapBuilder collects seven
 * binding classes for that factory, and four of them share the payments provider.
 */
package injection.component;

import android.content.Context;

import app.parcel.ClockBinding;
import app.parcel.PaymentsBinding;
import app.parcel.PaymentsEventBinding;
import app.parcel.PaymentsResultBinding;
import app.parcel.PaymentsStateBinding;
import app.parcel.RefreshBinding;
import app.parcel.SessionBinding;

import app.payment.ContextFactory;
import app.payment.LinkedFactory;
import app.payment.RunnerFactory;
import app.payment.SingleSourceFactory;
import app.payment.StrategyFactory;

import auth.AuthPresenterFactory;
import auth.AuthPresenterStateFactory;

import configuration.LaunchConfig;
import configuration.LaunchSettings;

import core.CoreFactories;
import core.LaunchMode;
import core.PairFactory;

import coroutines.DispatchContext;

import dordevik.ViewModelMapFactory;

import inject.BindingFactory;
import inject.CachingProviders;
import inject.DelegatingProvider;
import inject.ProviderMapBuilder;
import inject.ProviderMapFactory;
import inject.ValueFactory;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import modules.SdkModule;

import provision.ValueProvider;

import sdkcore.Tracker;

public final class AppComponent {
    public final AppComponent self = this;
    public final LaunchConfig config;
    public final LaunchMode mode;
    public final LaunchSettings settings;
    public final DispatchContext ioDispatcher;
    public final Boolean enabled;
    public final DelegatingProvider holder;
    public final ValueProvider repository;
    public final ValueProvider sessionStore;
    public final ValueFactory context;
    public final ValueProvider cache;
    public final ValueProvider client;
    public final ValueFactory modeProvider;
    public final ValueFactory settingsProvider;
    public final ValueFactory debugProvider;
    public final ValueFactory uiDispatcherProvider;
    public final ValueFactory callbackProvider;
    public final ValueFactory enabledProvider;
    public final ValueProvider serviceProvider;
    public final LinkedFactory moduleBinding;
    public final ValueProvider payments;
    public final ValueProvider refresher;
    public final ValueProvider defaultStrategy;
    public final ValueFactory sdkConfig;
    public final ValueProvider clockProvider;
    public final ValueFactory ioDispatcherProvider;
    public final ValueProvider scope;
    public final ValueProvider fallbackStrategy;
    public final ValueFactory configProvider;
    public final ValueProvider timeoutProvider;
    public final ValueProvider runner;

    public AppComponent(SdkModule module, Tracker tracker, Context context, LaunchConfig config, LaunchMode mode, LaunchSettings settings, Boolean debug, DispatchContext ioDispatcher, DispatchContext uiDispatcher, Map parameters, String identifier, Function0 callback, Set modules, Boolean enabled) {
        this.config = config;
        this.mode = mode;
        this.settings = settings;
        this.ioDispatcher = ioDispatcher;
        this.enabled = enabled;
        // Created with no target so the providers below can take it as input before the view-model
        // factory it points to has been built.
        this.holder = new DelegatingProvider();
        // repository reads from holder, while sessionStore and through it the view-model factory
        // build on repository. This is one end of the cycle that holder breaks.
        this.repository = CachingProviders.cached(new SingleSourceFactory(this.holder, 3));
        this.sessionStore = CachingProviders.cached(new LinkedFactory(this.repository, 1));
        // Raw arguments are turned into providers so every factory takes its inputs in the same
        // provider form.
        this.context = ValueFactory.of(context);
        this.cache = CachingProviders.cached(new ContextFactory(this.context, 4));
        // client depends on both holder and cache, so it also reaches the view-model factory only
        // through holder.
        this.client = CachingProviders.cached(new ComponentFactory(this.holder, this.cache, 0));
        this.modeProvider = ValueFactory.of(mode);
        this.settingsProvider = ValueFactory.of(settings);
        this.debugProvider = ValueFactory.of(debug);
        this.uiDispatcherProvider = ValueFactory.of(uiDispatcher);
        this.callbackProvider = ValueFactory.of(callback);
        this.enabledProvider = ValueFactory.of(enabled);
        // serviceProvider takes client, repository and six value providers. The mode, settings,
        // debug, dispatcher, callback and enabled providers are shared with payments.
        this.serviceProvider = CachingProviders.cached(new AuthPresenterFactory(this.client, this.repository, this.modeProvider, this.settingsProvider, this.debugProvider, this.uiDispatcherProvider, this.callbackProvider, this.enabledProvider));
        // A second LinkedFactory over repository with last argument 2 rather than the 1 used for
        // sessionStore. It stays local and only builds moduleBinding.
        ValueProvider sessionSource = CachingProviders.cached(new LinkedFactory(this.repository, 2));
        // Unlike most providers here, moduleBinding is not wrapped with CachingProviders.cached.
        this.moduleBinding = new LinkedFactory(module, sessionSource, 3);
        ValueFactory parametersProvider = ValueFactory.of(parameters);
        // payments uses the same mode, settings, debug, dispatcher, callback and enabled providers
        // as serviceProvider, and adds the parameters map and cache.
        this.payments = CachingProviders.cached(new AuthPresenterStateFactory(this.client, this.modeProvider, this.settingsProvider, this.debugProvider, this.uiDispatcherProvider, parametersProvider, this.callbackProvider, this.enabledProvider, this.cache));
        // refresher pairs payments with sessionStore, so it must come after both.
        this.refresher = CachingProviders.cached(new PairFactory(this.payments, this.sessionStore, 3));
        this.defaultStrategy = CachingProviders.cached(Defaults.STRATEGY_FACTORY);
        this.sdkConfig = ValueFactory.of(identifier);
        ValueFactory modulesProvider = ValueFactory.of(modules);
        // clockProvider combines the default strategy with debug, the identifier, the callback and
        // the module set.
        this.clockProvider = CachingProviders.cached(new StrategyFactory(this.defaultStrategy, this.debugProvider, this.sdkConfig, this.callbackProvider, modulesProvider));
        int defaultCapacity = ProviderMapFactory.DEFAULT_CAPACITY;
        ProviderMapBuilder mapBuilder = new ProviderMapBuilder();
        // Binding classes are the keys. PaymentsBinding, PaymentsStateBinding,
        // PaymentsEventBinding and PaymentsResultBinding all map to the same payments provider.
        mapBuilder.put(SessionBinding.class, this.moduleBinding);
        mapBuilder.put(PaymentsBinding.class, this.payments);
        mapBuilder.put(PaymentsStateBinding.class, this.payments);
        mapBuilder.put(PaymentsEventBinding.class, this.payments);
        mapBuilder.put(RefreshBinding.class, this.refresher);
        mapBuilder.put(PaymentsResultBinding.class, this.payments);
        mapBuilder.put(ClockBinding.class, this.clockProvider);
        // Wrapping the finished map in ProviderMapFactory lets the view-model factory take it as a
        // single input.
        ProviderMapFactory bindings = new ProviderMapFactory(mapBuilder.map);
        DelegatingProvider delegate = this.holder;
        // Built only now, because it needs sessionStore, serviceProvider and the complete binding
        // map.
        ValueProvider viewModelFactory = CachingProviders.cached(new ViewModelMapFactory(this.sessionStore, this.serviceProvider, bindings));
        // The delegate may only be bound once.
        if (delegate.target != null) {
            throw new IllegalStateException();
        }
        // target now refers to viewModelFactory, which closes the cycle through repository and
        // client.
        delegate.target = viewModelFactory;
        // From here on, each provider depends only on values and factories built above, never on
        // holder.
        this.ioDispatcherProvider = ValueFactory.of(ioDispatcher);
        this.scope = CachingProviders.cached(new DocumentSettings(this.context, this.debugProvider, this.ioDispatcherProvider, 0));
        this.fallbackStrategy = CachingProviders.cached(Defaults.CONFIG_FACTORY);
        this.configProvider = ValueFactory.of(config);
        this.timeoutProvider = CachingProviders.cached(CoreFactories.FACTORY);
        // trackerStore wraps the tracker with the debug provider; it stays local and only feeds
        // runner.
        ValueProvider trackerStore = CachingProviders.cached(new ComponentFactory(tracker, this.debugProvider, 2));
        // runner takes config, mode, settings, timeout, trackerStore and the IO dispatcher
        // providers, cast to the types RunnerFactory's parameters declare.
        this.runner = CachingProviders.cached(new RunnerFactory((BindingFactory) this.configProvider, (BindingFactory) this.modeProvider, (BindingFactory) this.settingsProvider, this.timeoutProvider, trackerStore, (ValueProvider) this.ioDispatcherProvider));
    }
}
