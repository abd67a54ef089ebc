/*
 * Continuation state for a suspending PanStatusLoader.load call: on resumption it stores the
 * delivered value in result and calls load again with itself, so the loader resumes from label.
 */
package pan;

import coroutines.internal.Continuation2;

public final class SuspendContinuation extends Continuation2 {
    public Object data;
    public final PanStatusLoader loader;
    public Object result;
    public int label;

    public SuspendContinuation(PanStatusLoader panStatusLoader, Continuation2 continuation) {
        super(continuation);
        this.loader = panStatusLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
