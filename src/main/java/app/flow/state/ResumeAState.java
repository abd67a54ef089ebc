/*
 * Continuation state for the static AuthenticatedAccountHolder.collect, which carries a flow
 * emitter, collector, image request, image flow, image source, a pending value and a separate int
 * stateValue across suspension. When resumed it stores the result, flags stateBits and re-enters
 * collect with itself.
 */
package app.flow.state;

import app.flow.FlowCollector;
import app.flow.FlowEmitter;
import app.image.ImageSource;
import app.image.request.ImageFlow;
import app.image.request.ImageRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeAState extends ContinuationImpl {
    public Object nextValue;
    public AuthenticatedAccountHolder flowState;
    public FlowEmitter emitter;
    public FlowCollector collector;
    public ImageRequest channel;
    public ImageFlow sharedFlow;
    public ImageSource owner;
    public int stateValue;
    public int stateBits;
    public Object result;
    public final AuthenticatedAccountHolder outer;
    public ResumeAState(AuthenticatedAccountHolder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // Every data argument is null on re-entry, so the emitter, collector, request, flow and
        // source must come from this object's fields.
        return AuthenticatedAccountHolder.collect(this.outer, null, null, null, null, null, null, this);
    }
}
