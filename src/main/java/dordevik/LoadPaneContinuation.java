/*
 * Keeps the suspension state of PaneLoader.load: the label and the last result. On resumption it
 * stores the result and calls load with itself, so load picks up at the recorded label.
 */
package dordevik;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPaneContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final PaneLoader loader;

    public LoadPaneContinuation(PaneLoader paneLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.loader = paneLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.loader.load(this);
    }
}
