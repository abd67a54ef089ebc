/*
 * Request executor that holds two other executors. For each call it casts the arguments to
 * PanRequest and RequestParameters, then starts a FallbackBlock built from them and this executor.
 * The block runs undispatched in a new ScopeTask tied to the caller's continuation and context,
 * and execute returns whatever that start returns.
 */
package pan;

import app.session.RequestExecutor;

import coroutines.internal.Continuation2;

import coroutines.start.CoroutineStarts;

import requests.RequestParameters;

import scopes.ScopeTask;

public final class FallbackExecutor implements RequestExecutor {
    public final RequestExecutor first;
    public final RequestExecutor second;

    public FallbackExecutor(RequestExecutor first, RequestExecutor second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object execute(Object request, Object parameters, Continuation2 continuation2) {
        PanRequest panRequest = (PanRequest) request;
        RequestParameters requestParameters = (RequestParameters) parameters;
        FallbackBlock block = new FallbackBlock(requestParameters, this, panRequest, null);
        ScopeTask scope = new ScopeTask(continuation2.getContext(), continuation2, 0);
        return CoroutineStarts.startUndispatched(scope, true, scope, block);
    }
}
