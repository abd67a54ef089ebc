/*
 * Flow that forwards an upstream SourceFlow through a collectors.FlowSink whose mode number is
 * picked by kind: 0 gives 10, 1 gives 11 and any other kind gives 15. collect returns the
 * suspension marker when upstream suspends and Unit once upstream has finished.
 */
package paymentsheet.flow;

import coroutines.Continuation;
import coroutines.flow.Flow;
import coroutines.flow.ValueCollector;
import coroutines.flow.internal.SourceFlow;
import coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowCollectorAdapter implements Flow {

    public final int kind;
    public final SourceFlow upstream;

    public FlowCollectorAdapter(SourceFlow upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(
        ValueCollector collector,
        Continuation continuation2) {

        // Any kind other than 0 and 1, negatives included, falls to mode 15.
        switch (this.kind) {
            case 0:
                collectors.FlowSink flowSink = new collectors.FlowSink(collector, 10);
                Object collect = this.upstream.collect(flowSink, continuation2);
                // Returning COROUTINE_SUSPENDED lets the caller suspend; any other value means
                // upstream finished, so it is replaced with Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                flowSink = new collectors.FlowSink(collector, 11);
                collect = this.upstream.collect(flowSink, continuation2);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            default:
                flowSink = new collectors.FlowSink(collector, 15);
                collect = this.upstream.collect(flowSink, continuation2);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
        }
    }
}
