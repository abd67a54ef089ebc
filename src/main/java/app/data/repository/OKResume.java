/*
 * Continuation frame for EnvironmentRepository.fetchEnvironment: it stores the repository, the
 * latest result and a label, and on resume calls fetchEnvironment again with null and false plus
 * itself as continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class OKResume extends c_2 {
    public Object result;
    public final EnvironmentRepository this$0;
    public int label;

    public OKResume(EnvironmentRepository environmentRepository, c_2 completion) {
        super(completion);
        this.this$0 = environmentRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchEnvironment(null, false, this);
    }
}
