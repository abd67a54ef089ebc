/*
 * Continuation frame for DocumentRepository.downloadDocument: it stores the repository, the latest
 * result and a label, and on resume calls downloadDocument again with two nulls plus itself as
 * continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class GLVResume extends c_2 {
    public Object result;
    public final DocumentRepository this$0;
    public int label;

    public GLVResume(DocumentRepository documentRepository, c_2 completion) {
        super(completion);
        this.this$0 = documentRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadDocument(null, null, this);
    }
}
