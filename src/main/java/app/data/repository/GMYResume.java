/*
 * Continuation frame for DocumentRepository.getDocumentRequests: it stores the repository, the
 * latest result and a label, and on resume calls getDocumentRequests again, passing only itself as
 * the continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class GMYResume extends c_2 {
    public Object result;
    public final DocumentRepository this$0;
    public int label;

    public GMYResume(DocumentRepository documentRepository, c_2 completion) {
        super(completion);
        this.this$0 = documentRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDocumentRequests(this);
    }
}
