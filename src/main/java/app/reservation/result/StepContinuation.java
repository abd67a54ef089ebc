/*
 * Holds the suspended state of ReservationService.loadAppointments: on resume it stores the
 * result, sets the sign bit of label and re-enters loadAppointments with itself.
 */
package app.reservation.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ReservationService owner;

    public StepContinuation(ReservationService owner, ContinuationImpl resultContinuation) {
        super(resultContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.loadAppointments(this);
    }
}
