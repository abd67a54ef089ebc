/*
 * Holds the state of a suspended FlowRepository.process call, with a lastValue field beside the
 * result. invokeSuspend stores the resumed result, sets the sign bit of resumeLabel and re-enters
 * process on owner with itself.
 */
package app.payment3;

public final class ProcessContinuation extends Bh.c_2 {

    public Object lastValue;
    public Object result;
    public int resumeLabel;
    public final FlowRepository owner;

    public ProcessContinuation(FlowRepository owner, Bh.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits unchanged.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
