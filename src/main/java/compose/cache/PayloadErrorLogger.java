/*
 * Coroutine body that logs a caught throwable through the owner's logger with a fixed message.
 * create copies the owner and stores the incoming error, and invoke builds that fresh instance and
 * runs it once to completion.
 */
package compose.cache;

import app.messaging4.MessagingHelpers;

import coroutines.Continuation2;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PayloadErrorLogger extends SuspendLambda implements Function2 {
    public Object throwable;
    public final PayloadOwner owner;

    public PayloadErrorLogger(PayloadOwner payloadOwner, Continuation2 continuation) {
        super(2, continuation);
        this.owner = payloadOwner;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Each call gets a new instance, so separate errors are held in separate objects and never
        // overwrite one another's throwable.
        PayloadErrorLogger errorLogger = new PayloadErrorLogger(this.owner, continuation);
        errorLogger.throwable = value;
        return errorLogger;
    }

    @Override
    public final Object invoke(Object error, Object continuation) {
        // The error argument must be a Throwable or the cast throws ClassCastException, and
        // because the body never suspends, this returns Unit directly.
        return ((PayloadErrorLogger) create((Throwable) error, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(result);
        Throwable error = (Throwable) this.throwable;
        this.owner.logger.error("Error retrieving payload", error);
        return Unit.INSTANCE;
    }
}
