/*
 * Keeps the suspension state of ManifestFetcher.fetch. Besides the label and the resumed result,
 * it holds a fetcher, a ManifestInfo and a boolean across suspension points. invokeSuspend records
 * the result and calls fetch again with null, false and itself, so fetch resumes where the label
 * points.
 */
package dordevik;

import model.ManifestInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanContinuation extends ContinuationImpl {
    public ManifestFetcher sink;

    public ManifestInfo manifest;

    public Object result;

    /**
     * Boolean held across a suspension point; it is separate from the false argument passed on
     * re-entry.
     */
    public boolean value;

    public int label;

    public final ManifestFetcher fetcher;

    public BooleanContinuation(ManifestFetcher manifestFetcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.fetcher = manifestFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.fetcher.fetch(null, false, this);
    }
}
