/*
 * Follows the same builder-then-component pattern as ViewModelBuilderImpl, but draws on a
 * ModuleDependencies and builds the service user itself. build hands input and owner to
 * BuilderChecks.requireSet and returns a new instance carrying them with the same module. create
 * pulls providers from the module, assembles a RequestFactory and a ContextualProvider, feeds them
 * into a new ServiceUserImpl, then passes everything, with the saved input and owner, to
 * StateHolder. Any throwable raised during assembly leaves create unchanged, checked or not.
 */
package viewmodel.factory;

import analytics.core.BuilderChecks;

import android.app.Application;

import androidx.lifecycle.o0_2;

import app.payment3.ClientHolder;
import app.payment3.StateHolder;
import app.payment3.TypedValue2;
import app.payment3.ValueSupplier;

import coroutines.WorkContext;

import di.ModuleDependencies;

import inject.InstanceSource;

import java.util.Set;

import network.ApiClientImpl;

import providers.ContextualProvider;
import providers.ProviderPair;

import reporting.Reporter;

import routing.Router;

import services.RequestFactory;
import services.ServiceUserImpl;

/**
 * Builds a StateHolder, creating its service dependencies from a ModuleDependencies.
 */
public final class ViewModelBuilderWithModule implements ViewModelBuilder, ViewModelComponent {

    /**
     * Builder-side constructor; input and owner start null.
     */
    public ViewModelBuilderWithModule(ModuleDependencies module) {
        this.module = module;
    }

    public TypedValue2 input;
    public o0_2 owner;
    public final ModuleDependencies module;


    @Override
    public ViewModelComponent build() {
        BuilderChecks.requireSet(TypedValue2.class, input);

        BuilderChecks.requireSet(o0_2.class, owner);

        TypedValue2 builtInput = input;

        o0_2 builtOwner = owner;

        return new ViewModelBuilderWithModule(module, builtInput, builtOwner);
    }

    @Override
    public StateHolder create() {
        try {
            ApiClientImpl apiClient = ((ApiClientImpl) ((InstanceSource) module.apiClientProvider).get());

            ValueSupplier secondFn = (ValueSupplier) module.dataFactory;
            ValueSupplier thirdFn = (ValueSupplier) module.fallbackProvider;
            // The same data-factory supplier is reused below for both RequestFactory and
            // ServiceUserImpl.
            ProviderPair fallback = new ProviderPair(secondFn, thirdFn);

            // contextProvider and reporterProvider are each queried twice in this method; each
            // result comes from a separate get call, so whether the two are one shared object is
            // up to the provider.
            WorkContext customB = (WorkContext) ((InstanceSource) module.contextProvider).get();

            Set set = (Set) module.featureSet;
            Application application = (Application) module.application;
            RequestFactory fn = new RequestFactory(application, secondFn, set);
            Reporter eiBunDeps = (Reporter) ((InstanceSource) module.reporterProvider).get();
            WorkContext customB2 = (WorkContext) ((InstanceSource) module.contextProvider).get();
            ContextualProvider fn2 = new ContextualProvider(eiBunDeps, customB2);
            Reporter eiFactory = (Reporter) ((InstanceSource) module.reporterProvider).get();
            ServiceUserImpl serviceUserImpl = new ServiceUserImpl(application, secondFn, customB, set, fn, fn2, eiFactory);

            Router router = (Router) ((InstanceSource) module.routerProvider).get();
            ClientHolder clientApiImpl = (ClientHolder) ((InstanceSource) module.clientHolderProvider).get();
            // The owner goes last and the input third in the StateHolder arguments.
            o0_2 fallbackData = owner;
            TypedValue2 savedState = input;

            return new StateHolder(
                apiClient,
                fallback,
                savedState,
                serviceUserImpl,
                router,
                clientApiImpl,
                fallbackData
            );
        } catch (Throwable throwable) {
            // rethrow always throws, so this outer throw is never reached; it only lets the method
            // end without returning a value.
            throw rethrow(throwable);
        }
    }

    @Override
    public ViewModelBuilder setInput(TypedValue2 input) {
        // null check
        input.getClass();

        this.input = input;
        return this;
    }

    @Override
    public ViewModelBuilder setOwner(o0_2 owner) {
        // No null check here, unlike setInput.
        this.owner = owner;
        return this;
    }

    public ViewModelBuilderWithModule(ModuleDependencies module, TypedValue2 input, o0_2 owner) {
        this.module = module;
        this.input = input;
        this.owner = owner;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so checked
        // throwables pass through with no cast failure and no throws clause.
        throw (T) thrown;
    }
}
