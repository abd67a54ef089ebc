/*
 * Holds the state of a suspended FlowRepository.fetch call, with fields for a repository and a
 * config. invokeSuspend stores the resumed result, sets the sign bit of resumeLabel and re-enters
 * fetch on owner with null and itself.
 */
package app.payment3;

public final class FetchContinuation extends Bh.c_2 {

    public FlowRepository repository;
    public ConfigHolder config;
    public Object result;
    public int resumeLabel;
    public final FlowRepository owner;

    public FetchContinuation(FlowRepository owner, Bh.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the label's lower bits.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
