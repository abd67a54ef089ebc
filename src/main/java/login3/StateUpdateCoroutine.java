/*
 * Coroutine body that hands the current LoginState to a caller-supplied action. Each run reads
 * stateFlow once, then invokes action with session.app as the first argument and that state as the
 * second. The action's return value is discarded, and the body completes with Unit without
 * suspending.
 */
package login3;

import I0.a0_2;

import app.injection2.AppComponent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2 {
    public final Function2 action;
    public final AppComponent session;
    public final a0_2 stateFlow;

    public StateUpdateCoroutine(Function2 function2, AppComponent appComponent, a0_2 stateFlow, Continuation continuation) {
        super(2, continuation);
        this.action = function2;
        this.session = appComponent;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateUpdateCoroutine(this.action, this.session, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        AppComponent session = this.session;
        // The state is read when the body runs, not when the coroutine is built, so the action
        // sees the value current at that time; copies made by create share the same stateFlow and
        // session.
        LoginState state = (LoginState) this.stateFlow.getValue();
        this.action.invoke(session.app, state);
        return Unit.INSTANCE;
    }
}
