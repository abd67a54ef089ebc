/*
 * Keeps the suspension state of FlowRepository.fetch, namely its label and the last resumed
 * result. invokeSuspend saves the result and calls fetch again with null and itself, so fetch
 * continues from the label.
 */
package dordevik;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final FlowRepository repository;

    public FetchContinuation(FlowRepository flowRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = flowRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.repository.fetch(null, this);
    }
}
