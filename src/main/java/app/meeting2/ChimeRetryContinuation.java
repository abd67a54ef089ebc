/*
 * Resumable frame for MeetingFeaturesUpdater.enableMeetingFeatures; resuming it stores the result
 * and re-enters that method with null and false arguments plus this frame.
 */
package app.meeting2;

import coroutines.internal.Continuation2;

public final class ChimeRetryContinuation extends Continuation2 {

    public int label;

    public Object result;

    public final MeetingFeaturesUpdater owner;

    public ChimeRetryContinuation(MeetingFeaturesUpdater meetingFeaturesUpdater,
        Continuation2 continuation2) {
        super(continuation2);
        this.owner = meetingFeaturesUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the state number already in label is kept.
        this.label |= Integer.MIN_VALUE;
        return owner.enableMeetingFeatures(null, false, false, this);
    }
}
