/*
 * Continuation state for DocumentService.moveDocument, holding the latest resume result and a
 * state word, and re-entering moveDocument with itself when resumed.
 */
package app.documents5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteEntryState extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final DocumentService outer;
    public DeleteEntryState(DocumentService outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this object as a resumed continuation; the other bits of
        // stateBits are kept.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.moveDocument(null, null, this);
    }
}
