/*
 * Wires a dependency graph from the constructor's inputs. Each raw input is wrapped with
 * InstanceFactory.create, and derived services are built by factories wrapped with
 * ScopedFactory.scoped, each taking earlier providers as inputs. So tracking hub, flag and app
 * config feed the repository and session providers, and those in turn feed the manager, service
 * and network providers. buildService later pulls four of these providers into a ServiceBundle,
 * and getStorageFactory hands out a MembersInjector bound to this component.
 */
package app.injection2;

import app.account.AccountRepository;
import app.address.AddressDataSource;
import app.inject.InstanceFactory;
import app.inject.ScopedFactory;
import app.items.ItemFactory;
import app.items.ItemStore;
import app.network.NetworkClient;
import app.payment.CardFactory;
import app.payment.PaymentRepositoryFactory;
import app.payment.PaymentServiceFactory;
import app.payment.PaymentSession;
import app.payment.PaymentTokenFactory;
import app.provider.Provider;
import app.report.ReportFactory;
import app.settings.SettingsStore;
import app.source.PrefSource;
import app.source.SourceFactory;
import app.theme.ThemeResolver;
import app.theme.ThemeSource;
import app.tracking.TrackingHub;
import app.ui.lambda.ServiceBundle;
import injection.component.ComponentFactory;
import linkflow.LinkConfig;
import linkflow.MembersInjector;
import meeting.MeetingProvider;
import meeting.MeetingMediaController;

import android.content.Context;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class AppComponent {
  public final LinkConfig config;

  public final AddressDataSource cacheProvider;

  public final Context context;

  public final InstanceFactory clockProvider;

  public final InstanceFactory functionProvider;

  public final InstanceFactory functionProvider1;

  public final InstanceFactory settingsProvider;

  public final InstanceFactory flagProvider;

  public final Provider repositoryProvider;

  public final InstanceFactory appConfigProvider;

  public final Provider sessionProvider;

  public final Provider managerProvider;

  public final InstanceFactory contextProvider;

  public final Provider storageProvider;

  public final InstanceFactory preferenceProvider;

  public final InstanceFactory loggerProvider;

  public final Provider serviceProvider;

  public final Provider networkProvider;

  public final Provider pipelineProvider;

  public final InstanceFactory handlerProvider;

  public final Provider orchestratorProvider;

  public final Provider reporterProvider;

  /**
   * Field initializers run before the constructor body, so this injector receives the component
   * while every provider field is still unassigned.
   */
  public final MembersInjector ownerFactory = new MembersInjector(this, 1);

  /**
   * self lets holders of the component reach it through a field, as FactoryProvider does with its
   * owner.
   */
  public final AppComponent self = this;

  public AppComponent(TrackingHub trackingHub, LinkConfig config, Context context,
      zh.h_2 appConfigSource, zh.h_2 handlerSource, ThemeSource loggerSource,
      PrefSource prefSource, ThemeResolver settingsSource,
      AddressDataSource cacheSource, Boolean flagValue,
      Function0 functionSource, Function0 functionSource1,
      Set handlers) {
    // The raw config is kept here and also wrapped as clockProvider on the next steps.
    this.config = config;
    this.cacheProvider = cacheSource;
    this.context = context;
    this.clockProvider = InstanceFactory.create(config);
    this.functionProvider = InstanceFactory.create(functionSource);
    this.functionProvider1 = InstanceFactory.create(functionSource1);
    this.settingsProvider = InstanceFactory.create(settingsSource);
    this.flagProvider = InstanceFactory.create(flagValue);
    // Order matters from here on: each provider is passed into later factories, and because these
    // fields are final, Java rejects any reordering that reads one before it is assigned.
    this.repositoryProvider = ScopedFactory.scoped(new ComponentFactory(trackingHub, flagProvider, 2));
    this.appConfigProvider = InstanceFactory.create(appConfigSource);
    this.sessionProvider = ScopedFactory.scoped(new SourceFactory(repositoryProvider, appConfigProvider, 6));
    // tokenProvider is only a local; managerProvider is the one consumer of it shown here.
    final Provider tokenProvider = ScopedFactory.scoped(new PaymentTokenFactory(trackingHub, 7));
    // managerProvider depends on both functions, settings, session, app config and token
    // providers, so all of them must already be built.
    this.managerProvider = ScopedFactory.scoped(new PaymentServiceFactory(functionProvider, functionProvider1, settingsProvider, sessionProvider, appConfigProvider, tokenProvider));
    this.contextProvider = InstanceFactory.create(context);
    // The card factory is built from the context provider and is used only to build
    // storageProvider.
    Provider cardFactory = ScopedFactory.scoped(new CardFactory(contextProvider, 13));
    this.storageProvider = ScopedFactory.scoped(new PaymentSession(cardFactory, 7));
    this.preferenceProvider = InstanceFactory.create(prefSource);
    this.loggerProvider = InstanceFactory.create(loggerSource);
    // serviceProvider and networkProvider both come from PaymentRepositoryFactory with four
    // providers; networkProvider takes serviceProvider as its last input, so this line must come
    // first.
    this.serviceProvider = ScopedFactory.scoped(new PaymentRepositoryFactory(preferenceProvider, loggerProvider, appConfigProvider, repositoryProvider));
    this.networkProvider = ScopedFactory.scoped(new PaymentRepositoryFactory(clockProvider, managerProvider, storageProvider, serviceProvider));
    this.pipelineProvider = ScopedFactory.scoped(ItemFactory.instance);
    this.handlerProvider = InstanceFactory.create(handlerSource);
    InstanceFactory publisherProvider = InstanceFactory.create(handlers);
    // The meeting controller is built once, right here, and wrapped in a single MeetingProvider
    // instance, which the orchestrator factory then reads through an InstanceFactory.
    MeetingMediaController meetingManager = new MeetingMediaController(contextProvider, flagProvider, appConfigProvider, handlerProvider, settingsProvider, loggerProvider, publisherProvider);
    InstanceFactory providerInstanceFactory = InstanceFactory.create(new MeetingProvider(meetingManager));
    this.orchestratorProvider = ScopedFactory.scoped(new ReportFactory(providerInstanceFactory, functionProvider, functionProvider1, 1));
    // reporterProvider is assigned last and feeds nothing else in this constructor.
    this.reporterProvider = ScopedFactory.scoped(new PaymentRepositoryFactory(contextProvider, settingsProvider, functionProvider, functionProvider1));
  }

  /**
   * Returns the same MembersInjector on every call.
   */
  public final MembersInjector getStorageFactory() {
    return ownerFactory;
  }

  public final ServiceBundle buildService() {
    // Each call invokes get on four providers and casts the results; a provider returning another
    // type fails here with ClassCastException.
    return new ServiceBundle((NetworkClient) networkProvider.get(), (SettingsStore) serviceProvider.get(), (ItemStore) pipelineProvider.get(), (AccountRepository) repositoryProvider.get());
  }
}
