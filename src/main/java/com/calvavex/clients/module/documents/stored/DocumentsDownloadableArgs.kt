/*
 * Parcelable arguments giving a file path and an optional MIME type for opening a downloaded
 * document.
 */
package com.calvavex.clients.module.documents.stored

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DocumentsDownloadableArgs(
    val filePath: String,
    val mimeType: String?,
) : Parcelable
