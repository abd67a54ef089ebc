/*
 * Keeps the state of a suspended StateHolder.resolveConfig call; invokeSuspend records the resumed
 * value, sets the top bit of label and calls resolveConfig on the same holder with null and
 * itself.
 */
package app.payment5;

import analytics.StateHolder;

import coroutines.internal.Continuation2;

public final class SuspendingQuery extends Continuation2 {
    public StateHolder owner;
    public AuthenticatedAccountHolder request;
    public Object result;
    public int label;
    public final StateHolder source;

    public SuspendingQuery(StateHolder stateHolder, Continuation2 continuation) {
        super(continuation);
        this.source = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.resolveConfig(null, this);
    }
}
