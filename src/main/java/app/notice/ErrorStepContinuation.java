/*
 * Holds the locals of NoticeCoordinator.runErrorStep across a suspension, including the owner, the
 * caught error and the step state, so that call can pick up where it stopped.
 */
package app.notice;

import app.steps.StepState;

import coroutines.internal.ContinuationImpl;

public final class ErrorStepContinuation extends ContinuationImpl {
    public NoticeCoordinator owner;
    public Throwable error;
    public StepState state;
    public Object result;
    public final NoticeCoordinator coordinator;
    public int label;

    public ErrorStepContinuation(NoticeCoordinator noticeCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = noticeCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags re-entry, so runErrorStep reuses these saved fields.
        this.label |= Integer.MIN_VALUE;
        return NoticeCoordinator.runErrorStep(this.coordinator, null, this);
    }
}
