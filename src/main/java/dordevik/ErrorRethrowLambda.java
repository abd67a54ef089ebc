/*
 * Suspend lambda that maps a Throwable to ImageComposable.wrapFailure's result and returns that
 * result. Each invoke creates a new instance that holds the throwable and runs invokeSuspend on it
 * at once with Unit, so instances are not reused between calls.
 */
package dordevik;

import common.ImageComposable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorRethrowLambda extends SuspendLambda implements Function2 {
    public Object exception;

    public ErrorRethrowLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorRethrowLambda errorRethrowLambda;
        // The new instance has arity 2, which matches Function2, and keeps the first argument as
        // its exception.
        errorRethrowLambda = new ErrorRethrowLambda(2, continuation);
        errorRethrowLambda.exception = obj;
        return errorRethrowLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object errorRethrowLambda;
        errorRethrowLambda = create((Throwable) obj, (Continuation) obj2);
        return ((ErrorRethrowLambda) errorRethrowLambda).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons;
        Object failure;
        coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumption value is thrown before wrapping. With Unit, as invoke
        // passes, nothing is thrown.
        ResultKt.throwOnFailure(obj);
        // The stored exception is cast to Throwable, so create must have been given one.
        failure = ImageComposable.wrapFailure((Throwable) this.exception);
        return failure;
    }
}
