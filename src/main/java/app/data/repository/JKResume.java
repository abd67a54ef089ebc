/*
 * Continuation frame for ClinicianRepository.getClinicians: it stores the repository, the latest
 * result and a label, and on resume calls getClinicians again, passing only itself as the
 * continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class JKResume extends c_2 {
    public Object result;
    public final ClinicianRepository this$0;
    public int label;

    public JKResume(ClinicianRepository clinicianRepository, c_2 completion) {
        super(completion);
        this.this$0 = clinicianRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getClinicians(this);
    }
}
