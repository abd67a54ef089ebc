/*
 * Resumable frame for LogsUploader.sendLogs; on resume it records the result and calls sendLogs
 * again with null arguments and this frame.
 */
package app.meeting2;

import coroutines.internal.Continuation2;

public final class ChimeMeetingContinuation extends Continuation2 {

    public int label;

    public Object result;

    public final LogsUploader owner;

    public ChimeMeetingContinuation(LogsUploader logsUploader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = logsUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the resumption; the low bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return owner.sendLogs(null, null, null, this);
    }
}
