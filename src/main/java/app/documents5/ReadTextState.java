/*
 * Continuation state for DocumentService.uploadDocument that keeps a FileData across suspension,
 * and re-enters uploadDocument with itself when resumed.
 */
package app.documents5;

import app.file.FileData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadTextState extends ContinuationImpl {
    public Object result;
    public FileData file;
    public int stateBits;
    public final DocumentService outer;
    public ReadTextState(DocumentService outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call; the data argument is null, so the FileData must come
        // from this object's file field.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.uploadDocument(null, this);
    }
}
