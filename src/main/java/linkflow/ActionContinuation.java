/*
 * Holds the suspended state of a call to FormSectionModel.submit. On resume, invokeSuspend stores
 * the incoming result and re-enters submit, passing itself as the continuation. If submit finishes
 * without suspending, the value is wrapped in an Outcome; otherwise the suspension marker is
 * passed through unchanged.
 */
package linkflow;

import coroutines.internal.Continuation2;
import coroutines.intrinsics.CoroutineSingletons;
import results.Outcome;

public final class ActionContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final FormSectionModel owner;

    public ActionContinuation(FormSectionModel formSectionModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = formSectionModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets submit tell that it is being resumed, not called
        // fresh, so it reads result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object submit = this.owner.submit(null, null, this);
        return submit == CoroutineSingletons.COROUTINE_SUSPENDED ? submit : new Outcome(submit);
    }
}
