/*
 * Runs as a two-argument suspend lambda that calls i_2.a on the held controller only when the held
 * PaymentState is enabled. It then finishes with Unit, never suspending.
 */
package app.callbacks2;

import app.ui2.i_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WalletRemoveContinuation extends SuspendLambda implements Function2 {
    public final PaymentState state;
    public final i_2 controller;

    /**
     * The state and the controller are captured once, and create copies both into every new
     * instance.
     */
    public WalletRemoveContinuation(PaymentState paymentState, i_2 walletController, Continuation continuation) {
        super(2, continuation);
        this.state = paymentState;
        this.controller = walletController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletRemoveContinuation(this.state, this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WalletRemoveContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        PaymentState paymentState = this.state;
        // Setting the local to null when disabled folds the enabled check into the null check
        // below; for example, enabled false skips the controller call entirely.
        if (!paymentState.enabled) {
            paymentState = null;
        }
        if (paymentState != null) {
            i_2.a(this.controller);
        }
        return Unit.INSTANCE;
    }
}
