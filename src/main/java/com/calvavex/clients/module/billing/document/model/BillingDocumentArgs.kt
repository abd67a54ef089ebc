package com.calvavex.clients.module.billing.document.model

import android.os.Parcelable
import app.billing7.DocumentType
import billing3.BillingDocumentItem
import kotlinx.parcelize.Parcelize

/**
 * What the billing document screen opens with: which document, of which type, under what title.
 */
@Parcelize
data class BillingDocumentArgs(
    val documentId: String,
    val documentType: DocumentType,
    val title: String,
    val canPay: Boolean = false
) : Parcelable {
    constructor(item: BillingDocumentItem) : this(item.id, item.type, item.title)
}
