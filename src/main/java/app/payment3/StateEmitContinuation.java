/*
 * Holds the state of a suspended StateHolder.emitState call, with a state field beside the result.
 * invokeSuspend records the resumed result, sets the sign bit of resumeLabel and calls emitState
 * on owner again with itself.
 */
package app.payment3;

public final class StateEmitContinuation extends Bh.c_2 {

    public StateHolder state;
    public Object result;
    public int resumeLabel;
    public final StateHolder owner;

    public StateEmitContinuation(StateHolder owner, Bh.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the label's other bits.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emitState(this);
    }
}
