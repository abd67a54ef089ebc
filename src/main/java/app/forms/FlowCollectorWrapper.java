/*
 * A Flow that forwards collection to the upstream MutableValueFlow, wrapping each downstream
 * collector in a SectionFieldCollector tied to sectionField. Mode 0 builds the wrapper with its
 * own mode 0; every other mode builds it with mode 2.
 */
package app.forms;

import flow.MutableValueFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorWrapper implements Flow {

    public final int mode;
    public final MutableValueFlow upstream;
    public final SectionFieldValue sectionField;

    public FlowCollectorWrapper(MutableValueFlow up, SectionFieldValue value, int mode) {
        this.mode = mode;
        this.upstream = up;
        this.sectionField = value;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                SectionFieldCollector wrapper = new SectionFieldCollector(collector, sectionField, 0);
                Object result = upstream.collect(wrapper, continuation);
                // If upstream collection suspended, COROUTINE_SUSPENDED is passed up so the caller
                // suspends too; any other result means collection finished and is reported as
                // Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                SectionFieldCollector wrapper = new SectionFieldCollector(collector, sectionField, 2);
                Object result = upstream.collect(wrapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
