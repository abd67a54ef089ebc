/*
 * Keeps the suspension state of AuthenticatedAccount.execute: the state-machine label, the value
 * last resumed with, and one saved slot. When resumed, invokeSuspend stores the value and calls
 * execute again with itself, so execute carries on from the recorded label.
 */
package dordevik;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountContinuation extends ContinuationImpl {
    /**
     * Holds an object that execute keeps across a suspension point.
     */
    public Object saved;

    public int label;

    public Object value;

    public final AuthenticatedAccount account;

    public AccountContinuation(AuthenticatedAccount authenticatedAccount, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.account = authenticatedAccount;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= 0x80000000;
        return this.account.execute(null, this);
    }
}
