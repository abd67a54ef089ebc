/*
 * Coroutine body that forwards a ScheduledCallback onto the main thread. When run, it first
 * rethrows any failure carried in the resume value. It then posts a DispatchTask wrapping the
 * callback to a Handler on the main looper and returns at once without suspending, so the callback
 * runs later on the main thread.
 */
package app.actions2;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;
import app.messaging4.MessagingHelpers;
import app.ui2.ScheduledCallback;

import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;
import coroutines.scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostToMainLooperSuspend extends SuspendLambda implements Function2 {
    public final ScheduledCallback $callback;

    public PostToMainLooperSuspend(ScheduledCallback scheduledCallback, Continuation continuation) {
        super(2, continuation);
        this.$callback = scheduledCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create builds a fresh instance for the new continuation, carrying over the same
        // callback.
        return new PostToMainLooperSuspend(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostToMainLooperSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwOnFailure(obj);
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this.$callback, 10));
        return Unit.INSTANCE;
    }
}
