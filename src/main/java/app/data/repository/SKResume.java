/*
 * Continuation frame for CptCodeRepository.fetchCptCodes: it stores the repository, the latest
 * result and a label, and on resume calls fetchCptCodes again with null plus itself as
 * continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class SKResume extends c_2 {
    public Object result;
    public final CptCodeRepository this$0;
    public int label;

    public SKResume(CptCodeRepository cptCodeRepository, c_2 completion) {
        super(completion);
        this.this$0 = cptCodeRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCptCodes(null, this);
    }
}
