/*
 * Continuation frame for ContactRepository.fetchContacts: it stores the repository, the latest
 * result and a label, and on resume calls fetchContacts again, passing only itself as the
 * continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class PKResume extends c_2 {
    public Object result;
    public final ContactRepository this$0;
    public int label;

    public PKResume(ContactRepository contactRepository, c_2 completion) {
        super(completion);
        this.this$0 = contactRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchContacts(this);
    }
}
