/*
 * Carries resume state for AlertViewModel.handleAction. When resumed, it stores the result, sets
 * the sign bit of label and calls handleAction again with null arguments and itself, returning
 * whatever that call returns.
 */
package app.callbacks2;

import app.model.ItemModel;
import app.parcel.WalletPaymentMethod;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalletContinuation extends ContinuationImpl {
    public AlertViewModel owner;
    public WalletPaymentMethod paymentMethod;
    public ItemModel request;
    public Object result;
    public int label;
    public final AlertViewModel owner2;

    public WalletContinuation(AlertViewModel alertViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = alertViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.handleAction(null, null, this);
    }
}
