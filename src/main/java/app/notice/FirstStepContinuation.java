/*
 * Holds the owner and step state of NoticeCoordinator.runFirstStep across a suspension, so that
 * call can continue when resumed.
 */
package app.notice;

import app.steps.StepState;

import coroutines.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public NoticeCoordinator owner;
    public StepState state;
    public Object result;
    public final NoticeCoordinator coordinator;
    public int label;

    public FirstStepContinuation(NoticeCoordinator noticeCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = noticeCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags re-entry, so runFirstStep reads the saved fields instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return NoticeCoordinator.runFirstStep(this.coordinator, this);
    }
}
