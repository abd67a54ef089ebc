/*
 * Creates on demand the two objects the card-payment fragment depends on, choosing by the kind
 * fixed at construction; every invoke builds a new instance rather than returning a cached one.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card;

import app.di.billing.BillingPaymentDialogPresenter;
import app.navigation.DashboardViewModelFactory;

import kotlin.jvm.functions.Function0;

// Kind 0 supplies the dialog presenter, any other kind the view model factory for the invoice.
public final class PayWithCardSupplier implements Function0 {
    public final int kind;
    public final BillingPaymentPayWithCardFragment fragment;

    public PayWithCardSupplier(BillingPaymentPayWithCardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BillingPaymentPayWithCardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    int stableFlag = BillingPaymentPayWithCardFragment.stableFlag;
                    return new BillingPaymentDialogPresenter(fragment.T());
                }
            default:
                {
                    int stableFlag = BillingPaymentPayWithCardFragment.stableFlag;
                    // The invoice id is read from the fragment's navigation arguments only when
                    // invoke runs, so those arguments must be present by then; the factory also
                    // receives the fragment's invoiceHandler and the constant 1.
                    return new DashboardViewModelFactory(((BillingPaymentPayWithCardFragmentArgs) fragment.args.getValue()).getBillingPaymentPayWithCardArgs().getInvoiceId(), fragment.invoiceHandler,
                            1);
                }
        }
    }
}
