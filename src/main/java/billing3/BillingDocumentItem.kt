/*
 * Immutable row model for one billing document: preformatted text, list-edge flags, payment
 * status, new-indicator flag and type, usable as a billing and generic list item.
 */
package billing3

import app.billing.BillingListItem
import app.billing7.DocumentType
import app.billing7.PaymentStatus
import app.ui3.ListItem

data class BillingDocumentItem(
    val id: String,
    val title: String,
    val amount: String,
    val date: String,
    val isFirstInList: Boolean,
    val isLastInList: Boolean,
    val isStatusVisible: Boolean,
    val status: PaymentStatus,
    val isNewIndicatorVisible: Boolean,
    val type: DocumentType,
): BillingListItem, ListItem
