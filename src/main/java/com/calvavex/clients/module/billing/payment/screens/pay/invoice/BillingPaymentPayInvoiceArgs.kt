package com.calvavex.clients.module.billing.payment.screens.pay.invoice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The invoice the pay screen pays.
 */
@Parcelize
data class BillingPaymentPayInvoiceArgs(val invoiceId: String) : Parcelable
