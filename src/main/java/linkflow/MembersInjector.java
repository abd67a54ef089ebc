/*
 * Fills the dependency fields of an Injectable by checking its runtime type. The variant picks the
 * source of dependencies: variant 0 reads a flow context, an AppComponent and a provider factory
 * from a StateHolder, and any other variant uses an AppComponent directly. Each supported type
 * receives either a new handler built from component providers, the component's service, or the
 * shared provider factory. The instanceof checks run in a fixed order, so an object matching
 * several types is filled only by the first match. Any unsupported Injectable throws
 * IllegalArgumentException.
 */
package linkflow;

import account.Pipeline;
import analytics.StateHolder;
import app.auth.flow.AuthFlowHandler;
import app.auth.flow.SignUpViewModelFactory;
import app.callbacks2.ViewModelFactory;
import app.injection2.AppComponent;
import app.injection2.ProviderFactory;
import app.payment6.SubComponentViewModelFactory;
import app.ui.lambda.ServiceInjectable;
import app.util.Injectable;
import app.util.ScreenConfig;
import data.Repository;
import injection.SubInjectable;
import login3.LoginHandler;
import login3.LoginInjectable;
import orchestration.Orchestrator;
import services.ServiceLocator;
import users.UserRepository;

public final class MembersInjector implements ScreenConfig {
    /**
     * 0 means target is a StateHolder, and any other value means target is an AppComponent; the
     * wrong pairing fails with ClassCastException.
     */
    public final int variant;
    public final Object target;

    public MembersInjector(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void inject(Injectable injectable) {
        switch (this.variant) {
            case 0: {
                StateHolder stateHolder = (StateHolder) this.target;
                // Both casts run before the type dispatch, so they fail even for an Injectable
                // that would have been rejected anyway.
                FlowContext flowContext = (FlowContext) stateHolder.context;
                AppComponent appComponent = (AppComponent) stateHolder.component;
                if (injectable instanceof SessionInjectable) {
                    SessionInjectable sessionInjectable = (SessionInjectable) injectable;
                    // Providers are queried each time a handler is built, so each injection gets
                    // whatever the provider returns at that moment.
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    Pipeline pipeline = (Pipeline) appComponent.pipelineProvider.get();
                    Orchestrator orchestrator = (Orchestrator) appComponent.orchestratorProvider.get();
                    sessionInjectable.handler = new SessionHandler(flowContext, userRepository, pipeline, orchestrator);
                } else if (injectable instanceof SignUpViewModelFactory) {
                    SignUpViewModelFactory signUpViewModelFactory = (SignUpViewModelFactory) injectable;
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    ServiceLocator serviceLocator = (ServiceLocator) appComponent.serviceLocatorProvider.get();
                    Pipeline pipeline = (Pipeline) appComponent.pipelineProvider.get();
                    Repository repository = (Repository) appComponent.repositoryProvider.get();
                    signUpViewModelFactory.signUpViewModel = new AuthFlowHandler(flowContext, userRepository, serviceLocator, pipeline, repository);
                } else if (injectable instanceof ServiceInjectable) {
                    ((ServiceInjectable) injectable).service = appComponent.service();
                } else if (injectable instanceof ViewModelFactory) {
                    ((ViewModelFactory) injectable).subComponentBuilderProvider = (ProviderFactory) stateHolder.providers;
                } else if (injectable instanceof SubComponentViewModelFactory) {
                    ((SubComponentViewModelFactory) injectable).subComponentBuilderProvider = (ProviderFactory) stateHolder.providers;
                } else {
                    if (!(injectable instanceof SubInjectable)) {
                        // Reached only after every known type has failed to match, and the message
                        // names both the injectable and this injector.
                        throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
                    }
                    ((SubInjectable) injectable).subComponentBuilderProvider = (ProviderFactory) stateHolder.providers;
                }
                return;
            }
            default: {
                AppComponent appComponent = (AppComponent) this.target;
                if (injectable instanceof ServiceInjectable) {
                    ((ServiceInjectable) injectable).service = appComponent.service();
                } else {
                    if (!(injectable instanceof LoginInjectable)) {
                        throw new IllegalArgumentException("invalid Injectable " + injectable + " requested in " + this);
                    }
                    LoginInjectable loginInjectable = (LoginInjectable) injectable;
                    UserRepository userRepository = (UserRepository) appComponent.userRepositoryProvider.get();
                    ServiceLocator serviceLocator = (ServiceLocator) appComponent.serviceLocatorProvider.get();
                    Repository repository = (Repository) appComponent.repositoryProvider.get();
                    // The config is read straight from the component field, not from a provider.
                    AppConfig appConfig = appComponent.config;
                    loginInjectable.target = new LoginHandler(appConfig, userRepository, serviceLocator, repository);
                }
                return;
            }
        }
    }
}
