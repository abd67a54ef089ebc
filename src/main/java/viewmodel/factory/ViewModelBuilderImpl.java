/*
 * Works first as a builder that collects an input and an owner, then as a component that assembles
 * a StateHolder from an AppComponent. build passes both values to BuilderChecks.requireSet and
 * returns a new instance holding them and the same AppComponent, so later setter calls on the
 * builder leave that component unchanged. create reads the API client, router and client holder
 * from providers on every call, pairs the data factory with the fallback provider, and hands all
 * of it, with the saved input and owner, to StateHolder.
 */
package viewmodel.factory;

import analytics.core.BuilderChecks;

import androidx.lifecycle.o0_2;

import app.payment3.AppComponent;
import app.payment3.ClientHolder;
import app.payment3.StateHolder;
import app.payment3.TypedValue2;

import kotlin.jvm.functions.Function0;

import network.ApiClientImpl;

import providers.ProviderPair;

import routing.Router;

import services.ServiceUserImpl;

/**
 * Builds a StateHolder from the dependencies held by an AppComponent.
 */
public final class ViewModelBuilderImpl implements ViewModelBuilder, ViewModelComponent {

    /**
     * Builder-side constructor: input and owner stay null until the setters run.
     */
    public ViewModelBuilderImpl(AppComponent component) {
        this.component = component;
    }

    public TypedValue2 input;
    public o0_2 owner;


    @Override
    public ViewModelComponent build() {
        BuilderChecks.requireSet(TypedValue2.class, input);

        BuilderChecks.requireSet(o0_2.class, owner);

        TypedValue2 builtInput = input;

        o0_2 builtOwner = owner;

        return new ViewModelBuilderImpl(component, builtInput, builtOwner);
    }

    /**
     * Uses whatever input and owner this instance holds; on a builder never given them, both are
     * null.
     */
    @Override
    public StateHolder create() {
        AppComponent appComponent = component;
        ApiClientImpl apiClient = ((ApiClientImpl) appComponent.storageProvider.get());
        Function0 dataFactory = ((Function0) appComponent.dataFactory);
        Function0 fallbackProvider = ((Function0) appComponent.fallbackProvider);
        ProviderPair providerPair = new ProviderPair(dataFactory, fallbackProvider);
        ServiceUserImpl serviceUser = ((ServiceUserImpl) appComponent.dataProvider);
        Router router = ((Router) appComponent.cacheProvider.get());
        ClientHolder clientHolder = ((ClientHolder) appComponent.repositoryProvider.get());
        o0_2 currentOwner = owner;
        TypedValue2 currentInput = input;
        return new StateHolder(apiClient, providerPair, currentInput, serviceUser, router, clientHolder, currentOwner);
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
        this.owner = owner;
        return this;
    }

    /**
     * Component-side constructor used by build, taking the input and owner it just read.
     */
    public ViewModelBuilderImpl(AppComponent component, TypedValue2 input, o0_2 owner) {
        this.component = component;
        this.input = input;
        this.owner = owner;
    }

    public final AppComponent component;
}
