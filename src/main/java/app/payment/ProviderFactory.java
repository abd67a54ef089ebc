/*
 * Value provider whose integer kind selects what get returns: fixed booleans, enum constants
 * checked by Checks.requireProvided, new state holders, sets of strings or an API client
 * configuration. Objects created inside get are new on every call, while constants and shared
 * instances are returned as they are.
 */
package app.payment;

import app.actions2.AddressDetailsSavedStateHolder;

import analytics.core.Checks;

import api.ApiClientConfig;

import collections.SetUtils;

import payment.analytics.CompletionMode;

import defaults.DefaultValue;

import flow.FlowConfig;

import headers.BetaHeaders;

import inject.ValueProvider;

import kinds.SerialKind;

import options.ProvidedOptions;

import sheet.SheetState;

public final class ProviderFactory implements ValueProvider {
    /**
     * Fixed at construction; only the switch in get reads it.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            case 1:
                // Builds the client configuration with one beta header entry and a client
                // identifier string, both fixed here.
                return new ApiClientConfig(null, new BetaHeaders(0, SetUtils.setOf("financial_connections_client_api_beta=v1")).build(), "AndroidBindings/20.22.0");
            case 2:
                return SerialKind.of(ActivityResult.DEFAULT);
            case 3:
            case 8:
            case 11:
                // Kinds 3, 8 and 11 return the same value as kind 0.
                return Boolean.FALSE;
            case 4:
                DefaultValue defaultValue = DefaultValue.INSTANCE;
                // The value is checked before it is returned; kinds 7 and 9 do the same.
                Checks.requireProvided(defaultValue);
                return defaultValue;
            case 5:
                // Kinds 5 and 6 create a new holder on every call, so callers do not share them.
                return new SheetState();
            case 6:
                return new AddressDetailsSavedStateHolder();
            case 7:
                CompletionMode completionMode = CompletionMode.Custom;
                Checks.requireProvided(completionMode);
                return completionMode;
            case 9:
                CompletionMode completeMode = CompletionMode.Complete;
                Checks.requireProvided(completeMode);
                return completeMode;
            case 10:
                return SetUtils.setOf("PaymentSheet");
            // Any kind without a case of its own, including negative values or values above 11,
            // yields a new ProvidedOptions with enabled set.
            default:
                ProvidedOptions providedOptions = new ProvidedOptions();
                providedOptions.enabled = true;
                return providedOptions;
        }
    }

    /**
     * The argument is not used; the instance behaves as kind 7 and returns CompletionMode.Custom.
     */
    public ProviderFactory(FlowConfig flowConfig) {
        this.kind = 7;
    }
}
