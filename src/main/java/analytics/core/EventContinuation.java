package analytics.core;

import com.segment.analytics.kotlin.core.a_2;

import coroutines.internal.Continuation2;

/**
 * Continuation that resumes the suspended call on its owner.
 */
public final class EventContinuation extends Continuation2 {
    public EventContinuation(a_2 owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    public a_2 savedOwner;
    public Object result;
    public int label;
    public final a_2 owner;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks the call as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters owner.a with a null first argument and this continuation, which now holds the
        // result and the flagged label.
        return owner.a(null, this);
    }
}
