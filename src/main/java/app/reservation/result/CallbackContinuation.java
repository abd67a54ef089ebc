/*
 * Holds the suspended state of ReservationService.reserve: when resumed, it stores the incoming
 * result in result, updates label and calls reserve again with itself.
 */
package app.reservation.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallbackContinuation extends ContinuationImpl {

    public ReservationService machine;
    public Object result;

    public int label;
    public final ReservationService owner;

    public CallbackContinuation(ReservationService machine, ContinuationImpl resultContinuation) {
        super(resultContinuation);
        this.owner = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of label are kept as they were.
        label |= Integer.MIN_VALUE;
        return owner.reserve(this);
    }
}
