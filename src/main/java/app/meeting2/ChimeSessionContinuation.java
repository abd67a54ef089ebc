/*
 * Resumable frame for RemoteDataRepository.fetchSession, with fields for the host string and
 * repository it saves while suspended.
 */
package app.meeting2;

import coroutines.internal.Continuation2;

public final class ChimeSessionContinuation extends Continuation2 {

    public int label;

    public String chimeHost;
    public RemoteDataRepository session;
    public Object result;

    public final RemoteDataRepository owner;

    public ChimeSessionContinuation(RemoteDataRepository remoteDataRepository,
        Continuation2 continuation2) {
        super(continuation2);
        this.owner = remoteDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit keeps the state number and marks this as a resumed call before
        // fetchSession is re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchSession(null, this);
    }
}
