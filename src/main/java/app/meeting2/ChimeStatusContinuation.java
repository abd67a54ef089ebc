/*
 * Resumable frame for StopMeetingUseCase.stopMeeting; resuming it stores the result and re-enters
 * stopMeeting with this frame.
 */
package app.meeting2;

import coroutines.internal.Continuation2;

public final class ChimeStatusContinuation extends Continuation2 {

    public int label;

    public Object result;

    public final StopMeetingUseCase owner;

    public ChimeStatusContinuation(StopMeetingUseCase stopMeetingUseCase, Continuation2 continuation2) {
        super(continuation2);
        this.owner = stopMeetingUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the resumption; the low bits still hold the state number.
        this.label |= Integer.MIN_VALUE;
        return owner.stopMeeting(null, this);
    }
}
