/*
 * Holds the state of a suspended FlowRepository.handle call: invokeSuspend records the resumed
 * result, sets the sign bit of resumeLabel and calls handle(0, null, this) on owner again.
 */
package app.payment3;

public final class HandleContinuation extends Bh.c_2 {

    public Object result;
    public int resumeLabel;
    public final FlowRepository owner;

    public HandleContinuation(FlowRepository owner, Bh.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of the label.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.handle(0, null, this);
    }
}
