/*
 * Coroutine body that calls b on the stored sheet only when shouldDismiss is true. It does not
 * suspend and completes with Unit.
 */
package login3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DismissCoroutine extends SuspendLambda implements Function2 {
    public final boolean shouldDismiss;
    public final a1.t_2 sheet;

    public DismissCoroutine(boolean z, a1.t_2 sheetState, Continuation continuation) {
        super(2, continuation);
        this.shouldDismiss = z;
        this.sheet = sheetState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissCoroutine(this.shouldDismiss, this.sheet, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create, bound to the given continuation, and
        // runs its body at once with Unit as the input; the scope argument is only cast, not kept.
        return ((DismissCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        if (this.shouldDismiss) {
            this.sheet.b();
        }
        return Unit.INSTANCE;
    }
}
