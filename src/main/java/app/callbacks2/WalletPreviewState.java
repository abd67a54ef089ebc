/*
 * Runs as a two-argument suspend lambda that sets the held state to TRUE and finishes with Unit,
 * never suspending.
 */
package app.callbacks2;

import I0.a0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WalletPreviewState extends SuspendLambda implements Function2 {
    public final a0_2 state;

    public WalletPreviewState(a0_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletPreviewState(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Expects a CoroutineScope and a Continuation; arguments of any other type fail the casts
        // with ClassCastException.
        return ((WalletPreviewState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
