/*
 * Coroutine body that calls reset on the view model's stateHolder each time it runs, then
 * completes with Unit without suspending.
 */
package login3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelCoroutine extends SuspendLambda implements Function2 {
    public final LoginViewModel viewModel;

    public ViewModelCoroutine(LoginViewModel coroutine, Continuation continuation) {
        super(2, continuation);
        this.viewModel = coroutine;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies only the view model reference, so every copy resets the same stateHolder.
        return new ViewModelCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast; a fresh copy is created for the given continuation and run
        // immediately.
        return ((ViewModelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        viewModel.stateHolder.reset();
        return Unit.INSTANCE;
    }
}
