/*
 * A two-argument suspend block that logs a failure to load consent content through the owner view
 * model's logger. invoke makes a new copy bound to the given Throwable and continuation, then runs
 * it at once with Unit.
 */
package consent.ui;

import app.messaging4.MessagingHelpers;

import coroutines.ContinuationHandle;
import coroutines.internal.SuspendBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import suspension.SuspendState;

public final class ConsentErrorHandler extends SuspendBlock implements Function2 {
    public Object error;
    public final ConsentViewModel owner;

    public ConsentErrorHandler(ConsentViewModel viewModel, ContinuationHandle continuation) {
        super(2, continuation);
        this.owner = viewModel;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        // Each call returns a new instance, so a captured error is never shared between runs.
        ConsentErrorHandler consentErrorHandler = new ConsentErrorHandler(this.owner, continuation);
        consentErrorHandler.error = obj;
        return consentErrorHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Throwable, or the cast throws.
        return ((ConsentErrorHandler) create((Throwable) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This local is never returned: the block finishes in one step and returns Unit.
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        MessagingHelpers.throwIfFailure(obj);
        Throwable th = (Throwable) this.error;
        this.owner.logger.error("Error retrieving consent content", th);
        return Unit.INSTANCE;
    }
}
