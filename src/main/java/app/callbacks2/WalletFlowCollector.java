/*
 * Adapts one source flow into a Flow whose collect wraps each downstream collector in an adapter
 * picked by the caseIndex fixed at construction. Cases 0 through 7 wrap it in a FlowEmitter, while
 * cases 8 through 13 and every other index wrap it in a FlowSink, each with its own int as the
 * second constructor argument. The source is then collected into that wrapper, so values pass from
 * source to wrapper to downstream collector. Each call builds a fresh wrapper, so separate
 * collections share no wrapper state.
 */
package app.callbacks2;

import app.auth.flow.FlowEmitter;
import app.flow.FlowSink;
import fj.l0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WalletFlowCollector implements Flow {
    /**
     * Picks the wrapper branch in collect and never changes after construction, so one instance
     * always uses the same wrapper class and int.
     */
    public final int caseIndex;
    /**
     * The upstream flow that every branch collects; the same source is reused by every call to
     * collect.
     */
    public final l0_2 flow;

    /**
     * Any int is accepted here; values outside 0 to 13, including negatives, are not rejected and
     * fall to the default branch in collect.
     */
    public WalletFlowCollector(l0_2 flowSource, int i) {
        this.caseIndex = i;
        this.flow = flowSource;
    }

    @Override
    public final Object collect(FlowCollector valueCollector, Continuation continuation) {
        l0_2 source;
        // Branches differ only in the wrapper class and its int; the rest of each body is the
        // same.
        switch (this.caseIndex) {
            case 0:
                // Example: caseIndex 0 builds FlowEmitter(valueCollector, 5), collects the source
                // into it, and returns Unit once collection ends without suspending.
                FlowEmitter emitter0 = new FlowEmitter(valueCollector, 5);
                source = this.flow;
                Object objCollect = source.collect(emitter0, continuation);
                // The check compares by reference against the suspension marker, so any other
                // result, including null, becomes Unit.
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect = Unit.INSTANCE;
                }
                return objCollect;
            case 1:
                FlowEmitter emitter1 = new FlowEmitter(valueCollector, 6);
                source = this.flow;
                Object objCollect2 = source.collect(emitter1, continuation);
                if (objCollect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect2 = Unit.INSTANCE;
                }
                return objCollect2;
            case 2:
                FlowEmitter emitter2 = new FlowEmitter(valueCollector, 8);
                source = this.flow;
                Object objCollect3 = source.collect(emitter2, continuation);
                if (objCollect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect3 = Unit.INSTANCE;
                }
                return objCollect3;
            case 3:
                FlowEmitter emitter3 = new FlowEmitter(valueCollector, 10);
                source = this.flow;
                Object objCollect4 = source.collect(emitter3, continuation);
                if (objCollect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect4 = Unit.INSTANCE;
                }
                return objCollect4;
            case 4:
                // The FlowEmitter ints are not consecutive (5, 6, 8, 10, 13, 20, 23, 24 for cases
                // 0 to 7), so a case index does not equal the int it passes.
                FlowEmitter emitter4 = new FlowEmitter(valueCollector, 13);
                source = this.flow;
                Object objCollect5 = source.collect(emitter4, continuation);
                if (objCollect5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect5 = Unit.INSTANCE;
                }
                return objCollect5;
            case 5:
                FlowEmitter emitter5 = new FlowEmitter(valueCollector, 20);
                source = this.flow;
                Object objCollect6 = source.collect(emitter5, continuation);
                if (objCollect6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect6 = Unit.INSTANCE;
                }
                return objCollect6;
            case 6:
                FlowEmitter emitter6 = new FlowEmitter(valueCollector, 23);
                source = this.flow;
                Object objCollect7 = source.collect(emitter6, continuation);
                if (objCollect7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect7 = Unit.INSTANCE;
                }
                return objCollect7;
            case 7:
                FlowEmitter emitter7 = new FlowEmitter(valueCollector, 24);
                source = this.flow;
                Object objCollect8 = source.collect(emitter7, continuation);
                if (objCollect8 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect8 = Unit.INSTANCE;
                }
                return objCollect8;
            // From case 8 on, the wrapper becomes FlowSink. Its ints (3, 4, 5, 21, 23, 27) overlap
            // some FlowEmitter ints, but the classes differ, so an equal number does not give the
            // same adapter.
            case 8:
                FlowSink flowSink9 = new FlowSink(valueCollector, 3);
                source = this.flow;
                Object objCollect9 = source.collect(flowSink9, continuation);
                if (objCollect9 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect9 = Unit.INSTANCE;
                }
                return objCollect9;
            case 9:
                FlowSink flowSink10 = new FlowSink(valueCollector, 4);
                source = this.flow;
                Object objCollect10 = source.collect(flowSink10, continuation);
                if (objCollect10 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect10 = Unit.INSTANCE;
                }
                return objCollect10;
            case 10:
                FlowSink flowSink11 = new FlowSink(valueCollector, 5);
                source = this.flow;
                Object objCollect11 = source.collect(flowSink11, continuation);
                if (objCollect11 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect11 = Unit.INSTANCE;
                }
                return objCollect11;
            case 11:
                FlowSink flowSink12 = new FlowSink(valueCollector, 21);
                source = this.flow;
                Object objCollect12 = source.collect(flowSink12, continuation);
                if (objCollect12 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect12 = Unit.INSTANCE;
                }
                return objCollect12;
            case 12:
                FlowSink flowSink13 = new FlowSink(valueCollector, 23);
                source = this.flow;
                Object objCollect13 = source.collect(flowSink13, continuation);
                if (objCollect13 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect13 = Unit.INSTANCE;
                }
                return objCollect13;
            case 13:
                FlowSink flowSink14 = new FlowSink(valueCollector, 27);
                source = this.flow;
                Object objCollect14 = source.collect(flowSink14, continuation);
                if (objCollect14 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect14 = Unit.INSTANCE;
                }
                return objCollect14;
            // Any index not matched above, such as 14 or -1, lands here and uses FlowSink with 28,
            // so an unmatched index is handled rather than rejected.
            default:
                FlowSink flowSink15 = new FlowSink(valueCollector, 28);
                source = this.flow;
                Object objCollect15 = source.collect(flowSink15, continuation);
                if (objCollect15 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    objCollect15 = Unit.INSTANCE;
                }
                return objCollect15;
        }
    }
}
