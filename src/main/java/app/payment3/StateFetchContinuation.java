/*
 * Holds the state of a suspended StateHolder.fetchState call: invokeSuspend records the resumed
 * result, sets the sign bit of resumeLabel and calls fetchState on owner again with null and
 * itself.
 */
package app.payment3;

public final class StateFetchContinuation extends Bh.c_2 {

    public Object result;
    public int resumeLabel;
    public final StateHolder owner;

    public StateFetchContinuation(StateHolder owner, Bh.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of the label.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetchState(null, this);
    }
}
