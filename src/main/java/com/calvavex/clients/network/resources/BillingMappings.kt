/*
 * Turns a client read with its billing includes into the app's billing models, resolving each
 * relationship against the resource's own document. A relationship that is missing or not included
 * gives a null overview or empty lists. Missing amounts and counts become 0. A card gets no expiry
 * unless it has both a month and a year.
 */
package com.calvavex.clients.network.resources

import app.billing7.ClientBillingData
import app.billing7.ClientBillingDocumentData
import app.billing7.ClientBillingOverviewsData
import app.billing7.ClientCardData
import app.billing7.DocumentType
import app.billing7.PaymentStatus
import com.calvavex.clients.network.resources.billing.BillingItemResource
import com.calvavex.clients.network.resources.billing.ClientCardResource

/**
 * The client's billing overview, unpaid invoices and cards from the document it was read from.
 */
fun ClientsRes.asClientBillingData(): ClientBillingData = ClientBillingData(
    overview = clientBillingOverview?.get(document)?.let {
        // Built only when the overview relationship resolves within the document.
        ClientBillingOverviewsData(
            id = it.id,
            balanceDue = it.balanceDue ?: 0.0,
            unallocatedPaymentAmount = it.unallocatedPaymentAmount ?: 0.0,
            invoicesCount = it.invoicesCount ?: 0,
            statementsCount = it.statementsCount ?: 0,
            superbillsCount = it.superbillsCount ?: 0
        )
    },
    unpaidInvoices = unpaidInvoices?.get(document).orEmpty().map { it.asClientBillingDocumentData() },
    cards = cards?.get(document).orEmpty().map { it.asClientCardData() }
)

/**
 * The status is first matched exactly against each PaymentStatus value; the "unpaid" check applies
 * only when none matched, and anything else gives NONE. The type is matched ignoring case, and a
 * null or unknown thisType becomes Invoice.
 */
fun BillingItemResource.asClientBillingDocumentData() = ClientBillingDocumentData(
    id = id,
    displayName = displayName,
    isNewForClient = isNewForClient == true,
    date = date.orEmpty(),
    cursorId = cursorId,
    totalAmount = totalAmount ?: 0.0,
    remainingAmount = remainingAmount ?: 0.0,
    displayStatus = PaymentStatus.values().firstOrNull { it.value == displayStatus }
        ?: if (displayStatus == "unpaid") PaymentStatus.UNPAID else PaymentStatus.NONE,
    type = DocumentType.values().firstOrNull { it.value.equals(thisType, ignoreCase = true) } ?: DocumentType.Invoice
)

/**
 * The expiry as "MM / YY".
 */
fun ClientCardResource.asClientCardData() = ClientCardData(
    id = id,
    stripeId = customStripeCardId,
    expiry = expMonth?.let { month -> expYear?.let { year -> "${month.padStart(2, '0')} / ${year.takeLast(2)}" } },
    last4 = last4,
    brand = brand,
    isDefault = isDefault == "true"
)
