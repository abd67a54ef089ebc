/*
 * Holds the providers of a dependency graph: context, realm manager, storage, cache, repository
 * and two factory functions. The first constructor takes every provider ready-made. The second
 * builds them from raw inputs, wrapping plain values with qh.e_2.a and composite objects with
 * qh.c_2.b. It orders the steps so that each provider exists before any object built from it.
 * selfRef gives callers a route back to the component, and InjectableBinder casts it to
 * AppComponent.
 */
package app.payment3;

import android.content.Context;

import app.payment.Guard;
import caching.CacheFactory;
import components.Self;
import factories.Activity;
import dordevik.Storage;
import holders.ValueHolder;
import injection.component.ConfigModule;
import injection.component.RepositoryModule;
import modules.AppModule;
import settings.Config;
import settings.Module;

import kotlin.jvm.functions.Function0;

public final class AppComponent {
    public final Object dataFactory;
    public final Object dataProvider;
    public final Object fallbackProvider;
    public final qh.d_2 activityProvider;
    public final uh.a_2 cacheProvider;
    public final qh.e_2 contextProvider;
    public final qh.d_2 factoryProvider;
    public final uh.a_2 repositoryProvider;
    public final Object selfRef;
    public final uh.a_2 storageProvider;



    /**
     * Stores each argument in its field as given, with no wrapping; selfRef here is the passed
     * Self object, not this component.
     */
    public AppComponent(qh.e_2 contextFactory, uh.a_2 storageFactory, uh.a_2 cacheFactory, ValueHolder fallbackProvider, ValueHolder dataProvider, uh.a_2 repositoryFactory, uh.a_2 dataSource, Self self, Activity realmProvider, Module factory) {
        this.contextProvider = contextFactory;
        this.storageProvider = storageFactory;
        this.cacheProvider = cacheFactory;
        this.fallbackProvider = fallbackProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryFactory;
        this.dataFactory = dataSource;
        this.selfRef = self;
        this.activityProvider = realmProvider;
        this.factoryProvider = factory;
    }

    public AppComponent(AppModule appModule, Context appContextRef, Config config, RealmManager realmInstance, Boolean debugMode, Function0<?> dataSourceFactory, Function0<?> fallbackConfigFactory) {
        // In this constructor selfRef is the component itself, so a cast of selfRef to
        // AppComponent holds only for instances built this way.
        this.selfRef = this;
        this.dataFactory = dataSourceFactory;
        this.fallbackProvider = fallbackConfigFactory;
        this.dataProvider = config;
        this.contextProvider = qh.e_2.a(appContextRef);
        this.activityProvider = qh.e_2.a(realmInstance);
        // Guard is built from the context provider and passed into Storage below, so the context
        // must be wrapped first.
        Guard guard = new Guard(this.contextProvider, 12);
        qh.e_2 provider = this.contextProvider;
        // Storage needs contextProvider and activityProvider, so both assignments must stay above
        // this line.
        this.storageProvider = qh.c_2.b(new Storage(provider, this.activityProvider, guard, 4));
        this.factoryProvider = qh.e_2.a(dataSourceFactory);
        qh.e_2 fallbackInstance = qh.e_2.a(fallbackConfigFactory);
        // The cast holds because factoryProvider was just assigned a qh.e_2.a result on the line
        // above.
        qh.e_2 instanceFactory = (qh.e_2) this.factoryProvider;
        // CacheFactory combines the data-source factory, the fallback factory and the realm
        // manager provider.
        this.cacheProvider = qh.c_2.b(new CacheFactory(instanceFactory, fallbackInstance, (qh.e_2) this.activityProvider, 0));
        qh.e_2 debugFactory = qh.e_2.a(debugMode);
        // debugProvider stays local: it feeds only the repository module and is not kept as a
        // field.
        uh.a_2 debugProvider = qh.c_2.b(new ConfigModule(appModule, debugFactory, 2));

        qh.e_2 realmProvider = (qh.e_2) this.activityProvider;
        // The repository is built last because it depends on the context, the realm manager and
        // debugProvider.
        this.repositoryProvider = qh.c_2.b(new RepositoryModule(this.contextProvider,  realmProvider, debugProvider, 1));
    }
}
