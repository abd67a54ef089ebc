/*
 * Holds the suspended state of a call to FormSectionModel.fetch. On resume it stores the result,
 * flags label and re-enters fetch with itself. A finished value is wrapped in an Outcome, while
 * the suspension marker passes straight through.
 */
package linkflow;

import coroutines.internal.Continuation2;
import coroutines.intrinsics.CoroutineSingletons;
import results.Outcome;

public final class CallContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final FormSectionModel owner;

    public CallContinuation(FormSectionModel formSectionModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = formSectionModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption so fetch continues from its saved label rather than
        // restarting.
        this.label |= Integer.MIN_VALUE;
        Object fetch = this.owner.fetch(null, null, this);
        return fetch == CoroutineSingletons.COROUTINE_SUSPENDED ? fetch : new Outcome(fetch);
    }
}
