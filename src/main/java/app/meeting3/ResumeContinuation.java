/*
 * Stores a suspended joinMeetingRoom call's state so that call can be re-entered with this object
 * once the awaited result arrives.
 */
package app.meeting3;

import coroutines.internal.Continuation2;

public final class ResumeContinuation extends Continuation2 {
    public ChimeMeetingController owner;
    public Object result;
    public int label;
    public final ChimeMeetingController meeting;

    public ResumeContinuation(ChimeMeetingController chimeMeetingController, Continuation2 continuation2) {
        super(continuation2);
        this.meeting = chimeMeetingController;
    }

    @Override // coroutines.internal.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed before joinMeetingRoom receives it, so
        // the callee can tell it from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ChimeMeetingController.joinMeetingRoom(this.meeting, this);
    }
}
