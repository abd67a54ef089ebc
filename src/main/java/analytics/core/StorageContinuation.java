/*
 * Holds the saved state of one suspended readStorage call, namely the owning EventHub, a key, a
 * name, the last result and a resume label, so the call can continue after awaited work completes.
 */
package analytics.core;

import coroutines.Completion;
import coroutines.internal.Continuation2;

/**
 * Continuation that resumes AnalyticsOperations.readStorage.
 */
public final class StorageContinuation extends Continuation2 {
    public StorageContinuation(Completion completion) {
        super(completion);
    }

    public EventHub owner;
    public String key;
    public String name;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks the call as being resumed
        this.label |= Integer.MIN_VALUE;
        return AnalyticsOperations.readStorage(null, this);
    }
}
