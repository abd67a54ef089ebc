/*
 * Continuation frame for AppointmentRepository.refreshAppointments: it stores the repository, the
 * latest result and a label, and on resume calls refreshAppointments again with null plus itself
 * as continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class GMResume extends c_2 {
    public Object result;
    public final AppointmentRepository this$0;
    public int label;

    public GMResume(AppointmentRepository appointmentRepository, c_2 completion) {
        super(completion);
        this.this$0 = appointmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAppointments(null, this);
    }
}
