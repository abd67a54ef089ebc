package com.calvavex.clients.module.documents.consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the consent document screen opens with: the document request, its title and its page.
 */
@Parcelize
data class DocumentsConsentArgs(
    val id: String,
    val title: String,
    val url: String
) : Parcelable
