/*
 * Handles clicks for two buttons of the card-payment screen, picked by the kind given at
 * construction: kind 0 starts the payment work in the fragment's view model, and any other kind
 * asks that view model to navigate back.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card;

import android.view.View;

import androidx.lifecycle.r0_2;

import cj.D_2;

import messages.NavigateBackEvent;
import app.billing.payment2.BillingPaymentPayWithCardScreenData;
import tasks.PayWithCardTask;

import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers;
import com.calvavex.clients.module.billing.payment.screens.pay.card.viewmodel.BillingPaymentPayWithCardViewModel;

public final class PayWithCardClickListener implements View.OnClickListener {
    public final int kind;
    public final BillingPaymentPayWithCardFragment fragment;

    public PayWithCardClickListener(BillingPaymentPayWithCardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BillingPaymentPayWithCardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    int stableFlag = BillingPaymentPayWithCardFragment.stableFlag;
                    BillingPaymentPayWithCardViewModel viewModel = fragment.getViewModel();
                    // The current state is cast to BillingPaymentPayWithCardScreenData, so a state
                    // of any other type throws ClassCastException at this point.
                    BillingPaymentPayWithCardScreenData data = (BillingPaymentPayWithCardScreenData) viewModel.getCurrentState();
                    // Only launch the payment once screen data is available
                    if (data != null) {
                        // Each accepted click hands a new PayWithCardTask, built from the view
                        // model and this snapshot of the data, to D_2.A together with the view
                        // model's io dispatcher, so two clicks hand over two tasks.
                        D_2.A(r0_2.i(viewModel), ((ICoroutineDispatchers) viewModel.dispatchers.getValue()).io(), null,
                                new PayWithCardTask(viewModel, data, null), 2);
                    }
                    return;
                }
            default:
                {
                    int stableFlag = BillingPaymentPayWithCardFragment.stableFlag;
                    fragment.getViewModel().navigate(NavigateBackEvent.INSTANCE);
                    return;
                }
        }
    }
}
