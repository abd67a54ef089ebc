/*
 * Suspend lambda run for each ConnectionStatus value. It turns the status into a boolean
 * (CONNECTED or not) and writes that into the preview view model's state through a copy. create
 * stores the status on a fresh instance and invoke runs it straight away. The body never suspends
 * and returns Unit.
 */
package app.welsaro;

import app.prefs.ConnectionStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateContinuation extends SuspendLambda implements Function2 {

    public Object connectionState;
    public final PreviewViewModel viewModel;

    public ConnectionStateContinuation(PreviewViewModel previewViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = previewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so the stored status belongs to that invocation only.
        ConnectionStateContinuation continuation2 = new ConnectionStateContinuation(this.viewModel, continuation);
        continuation2.connectionState = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionStateContinuation) create((ConnectionStatus) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        Unit unit;
        ResultKt.throwOnFailure(obj);
        ConnectionStatus status = (ConnectionStatus) connectionState;
        PreviewViewModel viewModel = this.viewModel;
        PreviewViewState state = viewModel.state;
        // Every status other than CONNECTED, including null, sets the flag to false; the new state
        // is built from the current one and published with setState.
        viewModel.setState(PreviewViewState.copy(state, null, false, false, false, null, false, false, false, false, status == ConnectionStatus.CONNECTED, 511));
        unit = Unit.INSTANCE;

        return unit;
    }
}
