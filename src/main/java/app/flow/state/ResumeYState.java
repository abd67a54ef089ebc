/*
 * Continuation state for AuthenticatedAccountHolder.resumeWith, which carries an emitter,
 * collector, image request, image flow and a pending value across suspension. It keeps labelBits
 * apart from stateBits, and only stateBits gets the resume flag.
 */
package app.flow.state;

import app.flow.FlowCollector;
import app.flow.FlowEmitter;
import app.image.request.ImageFlow;
import app.image.request.ImageRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeYState extends ContinuationImpl {
    public FlowEmitter emitter;
    public Object nextValue;
    public AuthenticatedAccountHolder flowState;
    public FlowCollector collector;
    public ImageRequest channel;
    public ImageFlow sharedFlow;
    public int labelBits;
    public Object resultValue;
    public int stateBits;
    public final AuthenticatedAccountHolder outer;
    public ResumeYState(AuthenticatedAccountHolder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // All five data arguments are null on re-entry, so every pending value must come from this
        // object's fields.
        return this.outer.resumeWith(null, null, null, null, null, this);
    }
}
