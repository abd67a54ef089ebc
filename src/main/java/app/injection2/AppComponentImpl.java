/*
 * Application-level dependency graph that builds providers in its constructor and then injects
 * them into screens and factories by runtime type. The constructor wraps raw inputs with
 * InstanceFactory.create, builds shared services through factories wrapped with
 * ScopedFactory.scoped, and threads earlier providers into later ones. inject then checks the
 * target against a fixed list of types: some targets get freshly built handlers or bundles, others
 * get a FactoryProvider that yields sub-component builders. Any other Injectable is rejected with
 * an exception.
 */
package app.injection2;

import app.account.AccountRepository;
import app.auth.flow.AuthFlowHandler;
import app.auth.flow.SignUpViewModelFactory;
import app.callbacks2.ViewModelFactory;
import app.inject.InstanceFactory;
import app.inject.ScopedFactory;
import app.injectable.HandlerInjectable;
import app.intercept.Interceptor;
import app.items.ItemFactory;
import app.items.ItemStore;
import app.network.NetworkClient;
import app.payment.CardFactory;
import app.payment.PaymentRepositoryFactory;
import app.payment.PaymentServiceFactory;
import app.payment.PaymentSession;
import app.payment.PaymentTokenFactory;
import app.payment6.SubComponentViewModelFactory;
import app.provider.Provider;
import app.report.ReportFactory;
import app.settings.SettingsStore;
import app.source.SourceFactory;
import app.storage.StorageClient;
import app.theme.ServiceLocator;
import app.tracking.TrackingEvent;
import app.tracking.TrackingHub;
import app.ui.lambda.ServiceBundle;
import app.ui.lambda.ServiceHolder;
import app.util.Injectable;
import app.util.ScreenConfig;
import app.util.ScreenProvider;
import injection.component.ComponentFactory;
import linkflow.LinkHandler;
import linkflow.LinkInjectable;
import linkflow.LinkModule;
import linkflow.LinkOptions;
import meeting.MeetingProvider;
import meeting.MeetingMediaController;

import android.app.Application;

import java.util.Set;

/**
 * Implements ScreenConfig by handling injection for each supported Injectable type in one method.
 */
public final class AppComponentImpl implements ScreenConfig {
  public final LinkModule appModule;

  public final Application application;

  public final Provider cardProvider;

  public final InstanceFactory linkOptionsProvider;

  public final InstanceFactory authOptionsProvider;

  public final InstanceFactory applicationProvider;

  public final Provider screenProvider;

  public final InstanceFactory handlersProvider;

  public final Interceptor interceptor;

  public final InstanceFactory flagProvider;

  public final Provider repositoryProvider;

  public final SourceFactory helper;

  public final ServiceLocator serviceLocator;

  public final Provider sessionProvider;

  public final Provider managerProvider;

  public final Provider storageProvider;

  public final Provider serviceProvider;

  public final Provider networkProvider;

  public final Provider pipelineProvider;

  public final Provider orchestratorProvider;

  public final FactoryProvider eventHandler;

  public final Provider reporterProvider;

  public final FactoryProvider eventHandler1;

  public final Provider sourceProvider;

  public final AppComponentImpl self = this;

  public AppComponentImpl(TrackingEvent trackingEvent, TrackingHub trackingHub,
      Application application, Boolean flagValue,
      LinkOptions linkOptions, LinkOptions linkOptions1,
      Set handlers, LinkModule appModule) {
    this.appModule = appModule;
    this.application = application;
    // The app module is both kept raw as appModule and wrapped here to feed the card factory.
    InstanceFactory appModuleInstanceFactory = InstanceFactory.create(appModule);
    Provider providerCardFactory = ScopedFactory.scoped(new CardFactory(appModuleInstanceFactory, 14));
    this.cardProvider = providerCardFactory;
    InstanceFactory linkOptionsFactory = InstanceFactory.create(linkOptions);
    this.linkOptionsProvider = linkOptionsFactory;
    InstanceFactory authOptionsFactory = InstanceFactory.create(linkOptions1);
    this.authOptionsProvider = authOptionsFactory;
    InstanceFactory applicationFactory = InstanceFactory.create(application);
    this.applicationProvider = applicationFactory;
    // providerScreenProvider is used by many later factories, so it must be built before helper,
    // serviceLocator and the session provider.
    Provider providerScreenProvider = ScopedFactory.scoped(new ScreenProvider(trackingEvent, 1));
    this.screenProvider = providerScreenProvider;
    InstanceFactory providerInstanceFactory = InstanceFactory.create(handlers);
    this.handlersProvider = providerInstanceFactory;
    // The interceptor is not wrapped by ScopedFactory; this single instance is shared by
    // serviceLocator, serviceProvider and the meeting controller.
    Interceptor interceptor = new Interceptor(applicationFactory, linkOptionsFactory, providerInstanceFactory, 1);
    this.interceptor = interceptor;
    // The flag value feeds both the repository factory and, through flagProvider, the meeting
    // controller.
    InstanceFactory providerInstanceFactory1 = InstanceFactory.create(flagValue);
    this.flagProvider = providerInstanceFactory1;
    Provider providerComponentFactory = ScopedFactory.scoped(new ComponentFactory(trackingHub, providerInstanceFactory1, 2));
    this.repositoryProvider = providerComponentFactory;
    // helper and sessionProvider take the same two inputs but different ids, 0 here and 6 on the
    // session line; only sessionProvider is wrapped by ScopedFactory.
    this.helper = new SourceFactory(providerComponentFactory, providerScreenProvider, 0);
    // The service locator gathers application, link options, screen, handlers, interceptor, helper
    // and repository, and is then passed into the manager, meeting and reporter factories.
    final ServiceLocator serviceLocator = new ServiceLocator(applicationFactory, linkOptionsFactory, providerScreenProvider, providerInstanceFactory, interceptor, helper, providerComponentFactory);
    this.serviceLocator = serviceLocator;
    this.sessionProvider = ScopedFactory.scoped(new SourceFactory(providerComponentFactory, providerScreenProvider, 6));
    final Provider tokenProvider = ScopedFactory.scoped(new PaymentTokenFactory(trackingHub, 7));
    // Both LinkOptions inputs are passed separately: the first through linkOptionsFactory, the
    // second through authOptionsFactory.
    this.managerProvider = ScopedFactory.scoped(new PaymentServiceFactory(linkOptionsFactory, authOptionsFactory, serviceLocator, sessionProvider, providerScreenProvider, tokenProvider));
    Provider applicationFactoryCallableFactory = ScopedFactory.scoped(new CardFactory(applicationFactory, 13));
    this.storageProvider = ScopedFactory.scoped(new PaymentSession(applicationFactoryCallableFactory, 7));
    // serviceProvider must be built before networkProvider, which takes it as its fourth input.
    this.serviceProvider = ScopedFactory.scoped(new PaymentRepositoryFactory(helper, interceptor, providerScreenProvider, providerComponentFactory));
    // networkProvider reads cardProvider through this local alias, so cardProvider's construction
    // near the top must stay before this line.
    Provider cardFactoryCallableFactory = cardProvider;
    this.networkProvider = ScopedFactory.scoped(new PaymentRepositoryFactory(cardFactoryCallableFactory, managerProvider, storageProvider, serviceProvider));
    this.pipelineProvider = ScopedFactory.scoped(ItemFactory.instance);
    // A second ScreenProvider over the same event, with id 0 instead of 1, is used only by the
    // meeting controller.
    Provider providerInstanceFactory1ScreenProvider = ScopedFactory.scoped(new ScreenProvider(trackingEvent, 0));
    // The controller is built once here and wrapped in one MeetingProvider that the orchestrator
    // factory reads through an InstanceFactory.
    MeetingMediaController meetingManager = new MeetingMediaController(applicationFactory, flagProvider, providerScreenProvider, providerInstanceFactory1ScreenProvider, serviceLocator, interceptor, handlersProvider);
    InstanceFactory linkProviderInstanceFactory = InstanceFactory.create(new MeetingProvider(meetingManager));
    this.orchestratorProvider = ScopedFactory.scoped(new ReportFactory(linkProviderInstanceFactory, linkOptionsFactory, authOptionsFactory, 1));
    // Both FactoryProviders receive this component before the constructor ends; they only store it
    // and read owner.self later, when get is called.
    this.eventHandler = new FactoryProvider(this, 0);
    this.reporterProvider = ScopedFactory.scoped(new PaymentRepositoryFactory(applicationFactory, serviceLocator, linkOptionsFactory, authOptionsFactory));
    this.eventHandler1 = new FactoryProvider(this, 1);
    // The application is wrapped in a PaymentSession with id 4, and only sourceProvider consumes
    // it.
    Provider applicationCallableFactory = ScopedFactory.scoped(new PaymentSession(applicationFactory, 4));
    this.sourceProvider = ScopedFactory.scoped(new SourceFactory(applicationCallableFactory, providerScreenProvider, 4));
  }

  @Override
  public final void inject(Injectable injectable) {
    if (injectable instanceof LinkInjectable) {
      injectTarget((LinkInjectable) injectable);
    } else if (injectable instanceof SignUpViewModelFactory) {
      SignUpViewModelFactory instance = (SignUpViewModelFactory) injectable;
      // Every call asks each provider again and builds a new AuthFlowHandler, so injecting the
      // same factory twice replaces its handler.
      NetworkClient networkClient = (NetworkClient) networkProvider.get();
      SettingsStore settingsStore = (SettingsStore) serviceProvider.get();
      ItemStore itemStore = (ItemStore) pipelineProvider.get();
      AccountRepository accountRepository = (AccountRepository) repositoryProvider.get();
      instance.flowHandler = new AuthFlowHandler(appModule, networkClient, settingsStore, itemStore, accountRepository);
    } else if (injectable instanceof ServiceHolder) {
      ServiceHolder instance = (ServiceHolder) injectable;
      NetworkClient networkClient = (NetworkClient) networkProvider.get();
      SettingsStore settingsStore = (SettingsStore) serviceProvider.get();
      ItemStore itemStore = (ItemStore) pipelineProvider.get();
      AccountRepository accountRepository = (AccountRepository) repositoryProvider.get();
      // This bundle has the same four parts, in the same order, as the one built by
      // AppComponent.buildService.
      instance.bundle = new ServiceBundle(networkClient, settingsStore, itemStore, accountRepository);
    } else if (injectable instanceof ViewModelFactory) {
      ViewModelFactory instance = (ViewModelFactory) injectable;
      // This branch and the next share eventHandler, so every builder they get comes from
      // ComponentBuilderImpl.
      instance.subComponentBuilderProvider = eventHandler;
    } else if (injectable instanceof SubComponentViewModelFactory) {
      SubComponentViewModelFactory instance = (SubComponentViewModelFactory) injectable;
      instance.subComponentBuilderProvider = eventHandler;
    } else if (injectable instanceof HandlerInjectable) {
      HandlerInjectable instance = (HandlerInjectable) injectable;
      // eventHandler1 uses factory id 1, so each get gives a new FactoryBuilder rather than a
      // ComponentBuilderImpl.
      instance.handlerProvider = eventHandler1;
    } else {
      // Any Injectable outside the listed types, including null, ends here, because instanceof is
      // false for null.
      throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
    }
  }

  /**
   * Builds a new LinkHandler on each call; the orchestrator provider's value is cast to
   * StorageClient, which fails if the factory returns another type.
   */
  public final void injectTarget(LinkInjectable instance) {
    NetworkClient networkClient = (NetworkClient) networkProvider.get();
    ItemStore itemStore = (ItemStore) pipelineProvider.get();
    StorageClient storageClient = (StorageClient) orchestratorProvider.get();
    instance.handler = new LinkHandler(appModule, networkClient, itemStore, storageClient);
  }
}
