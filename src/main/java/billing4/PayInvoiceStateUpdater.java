/*
 * Callback that, when invoked, updates the pay-invoice view model and returns Unit. Variant 0
 * passes amountInfo a copy of its info with flags (true, false) and puts the calculator's client
 * amount into the screen data. Any other variant uses flags (false, true) and the invoice amount
 * computed over the model's invoices. Each path updates the amount info first, then the screen
 * data, on the same view model.
 */
package billing4;

import amount.PaymentAmountCalculator;

import androidx.lifecycle.W;

import billing.payment.BillingPaymentAmountInfo;

import billing.payment.BillingPaymentBaseScreenData;

import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceFragment;
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.viewmodel.BillingPaymentPayInvoiceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import references.PayInvoicePaymentState;

public final class PayInvoiceStateUpdater implements Function0 {
    /**
     * Selects the branch of invoke: 0 for the client amount, any other value for the invoice
     * amount.
     */
    public final int variant;
    /**
     * Its target must be a BillingPaymentPayInvoiceFragment, or invoke fails with a
     * ClassCastException.
     */
    public final PayInvoicePaymentState fragment;

    public PayInvoiceStateUpdater(PayInvoicePaymentState payInvoicePaymentState, int variant) {
        this.variant = variant;
        this.fragment = payInvoicePaymentState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Switches to paying the client amount; mask 4079 keeps every field except the amount
                BillingPaymentPayInvoiceViewModel model = ((BillingPaymentPayInvoiceFragment) this.fragment.target).getViewModel();
                W amountInfo = model.amountInfo;
                BillingPaymentAmountInfo info = (BillingPaymentAmountInfo) amountInfo.d();
                // The flags are the reverse of the other branch's (false, true); with no current
                // info, null is passed on rather than a new object being built.
                amountInfo.j(info != null ? BillingPaymentAmountInfo.copy(info, true, false) : null);
                BillingPaymentBaseScreenData screenData = (BillingPaymentBaseScreenData) model.getScreenData();
                // Absent screen data stays null; otherwise the amount is fetched from
                // amountCalculator at each invocation rather than cached.
                model.setScreenData(screenData != null
                        ? BillingPaymentBaseScreenData.copy(screenData, null, 0, null, false,
                        ((PaymentAmountCalculator) model.amountCalculator.getValue()).clientAmount(), false, false, null,
                        null, null, null, null, 4079) : null);
                return Unit.INSTANCE;
            }
            default: {
                // Switches to paying the invoice amount; mask 4079 keeps every field except the amount
                BillingPaymentPayInvoiceViewModel model = ((BillingPaymentPayInvoiceFragment) this.fragment.target).getViewModel();
                W amountInfo = model.amountInfo;
                BillingPaymentAmountInfo info = (BillingPaymentAmountInfo) amountInfo.d();
                amountInfo.j(info != null ? BillingPaymentAmountInfo.copy(info, false, true) : null);
                BillingPaymentBaseScreenData screenData = (BillingPaymentBaseScreenData) model.getScreenData();
                model.setScreenData(screenData != null
                        ? BillingPaymentBaseScreenData.copy(screenData, null, 0, null, false,
                        ((PaymentAmountCalculator) model.amountCalculator.getValue()).invoiceAmount(model.invoices), false,
                        false, null, null, null, null, null, 4079) : null);
                return Unit.INSTANCE;
            }
        }
    }
}
