package com.calvavex.clients.module.documents.formsbrowser

import android.os.Parcelable
import app.documents.DocumentRequestOptions
import kotlinx.parcelize.Parcelize

/**
 * What the forms browser opens with: the document and the page to fill it in on.
 */
@Parcelize
data class DocumentsFormsBrowserArgs(
    val documentId: String,
    val documentName: String,
    val documentType: DocumentRequestOptions,
    val url: String
) : Parcelable
