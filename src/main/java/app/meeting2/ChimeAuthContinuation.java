/*
 * Resumable frame for StartMeetingUseCase.startMeeting, holding its state number, last result and
 * the strings, flag and handler it saves between suspensions.
 */
package app.meeting2;

import coroutines.internal.Continuation2;

public final class ChimeAuthContinuation extends Continuation2 {

    public String returnUrl;
    public String authUrl;

    public final StartMeetingUseCase owner;

    public int label;

    public boolean cancelled;

    public Object result;

    public StartMeetingUseCase handler;

    public ChimeAuthContinuation(StartMeetingUseCase startMeetingUseCase, Continuation2 continuation2) {
        super(continuation2);
        this.owner = startMeetingUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the state number in the low bits and marks the next
        // startMeeting call as a resumption with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.startMeeting(false, null, null, this);
    }
}
