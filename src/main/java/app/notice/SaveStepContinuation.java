/*
 * Holds the locals of NoticeCoordinator.runSaveStep across a suspension, including an untyped
 * state and any caught error.
 */
package app.notice;

import coroutines.internal.ContinuationImpl;

public final class SaveStepContinuation extends ContinuationImpl {
    public NoticeCoordinator owner;
    public Object state;
    public Throwable error;
    public Object result;
    public final NoticeCoordinator coordinator;
    public int label;

    public SaveStepContinuation(NoticeCoordinator noticeCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = noticeCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags re-entry, so runSaveStep resumes from these saved fields.
        this.label |= Integer.MIN_VALUE;
        return NoticeCoordinator.runSaveStep(this.coordinator, this);
    }
}
