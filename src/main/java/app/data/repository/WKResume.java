/*
 * Continuation frame for OfficeRepository.fetchOffices: it stores the repository, the latest
 * result and a label, and on resume calls fetchOffices again with two nulls plus itself as
 * continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class WKResume extends c_2 {
    public Object result;
    public final OfficeRepository this$0;
    public int label;

    public WKResume(OfficeRepository officeRepository, c_2 completion) {
        super(completion);
        this.this$0 = officeRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchOffices(null, null, this);
    }
}
