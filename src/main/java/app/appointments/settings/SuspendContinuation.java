/*
 * Continuation frame for a suspended loadAppointments call on AppointmentsLoader. On resume it
 * stores the result in L$0 and calls loadAppointments again, passing itself as the frame.
 */
package app.appointments.settings;

import Bh.c_2;

public final class SuspendContinuation extends c_2 {
    public /* synthetic */ Object L$0;
    public int label;
    public final /* synthetic */ AppointmentsLoader this$0;

    public SuspendContinuation(AppointmentsLoader appointmentsLoader, c_2 continuation) {
        super(continuation);
        this.this$0 = appointmentsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // Setting the sign bit of label marks this frame as resumed, so the loader continues with
        // this frame rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAppointments(null, false, this);
    }
}
