/*
 * Continuation state for DocumentService.downloadDocument that also keeps a File and a path string
 * across suspension, and re-enters downloadDocument with itself when resumed.
 */
package app.documents5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class ReadFileState extends ContinuationImpl {
    public File file;
    public String path;
    public Object result;
    public int stateBits;
    public final DocumentService outer;

    public ReadFileState(DocumentService outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // The sign bit marks a resumed call; all three data arguments are passed as null, so only
        // this object's fields carry values back in.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.downloadDocument(null, null, null, this);
    }
}
