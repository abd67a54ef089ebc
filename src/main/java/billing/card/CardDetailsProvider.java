/*
 * Lazy factory tied to the card details fragment: variant 0 builds a payment dialog presenter from
 * the fragment's context, and any other variant builds a ViewModelFactory from the fragment's
 * injector.
 */
package billing.card;

import app.di.billing.BillingPaymentDialogPresenter;

import authdialog.ViewModelFactory;

import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class CardDetailsProvider implements Function0 {
    public final int variant;
    public final BillingPaymentCardDetailsFragment fragment;

    public CardDetailsProvider(BillingPaymentCardDetailsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The fragment is read on every invoke, so requireContext throws IllegalStateException if
        // the fragment is not attached when variant 0 runs.
        BillingPaymentCardDetailsFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                int i = BillingPaymentCardDetailsFragment.FRAGMENT_ID;
                return new BillingPaymentDialogPresenter(fragment.requireContext());
            default:
                int i2 = BillingPaymentCardDetailsFragment.FRAGMENT_ID;
                return new ViewModelFactory(fragment.getInjector());
        }
    }
}
