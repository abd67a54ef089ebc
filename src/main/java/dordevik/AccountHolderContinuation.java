/*
 * Keeps the suspension state of AuthenticatedAccountHolder.execute: the label, the resumed value
 * and one saved slot. On resumption it stores the value and calls execute again with two null
 * arguments and itself, so execute continues from the label and not from its start.
 */
package dordevik;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountHolderContinuation extends ContinuationImpl {
    public Object saved;

    public int label;

    public Object value;

    public final AuthenticatedAccountHolder holder;

    public AccountHolderContinuation(AuthenticatedAccountHolder authenticatedAccountHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.holder = authenticatedAccountHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.holder.execute(null, null, this);
    }
}
