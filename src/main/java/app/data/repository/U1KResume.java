/*
 * Continuation frame for ContactSaver.saveContact: it stores the saver, the latest result and a
 * label, and on resume calls saveContact again with four nulls plus itself as continuation.
 */
package app.data.repository;

import Bh.c_2;

public final class U1KResume extends c_2 {
    /**
     * Public ContactSaver slot that nothing in this class assigns.
     */
    public ContactSaver L$0;
    public Object result;
    public int label;
    public final ContactSaver this$0;

    public U1KResume(ContactSaver contactSaver, c_2 completion) {
        super(completion);
        this.this$0 = contactSaver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveContact(null, null, null, null, this);
    }
}
