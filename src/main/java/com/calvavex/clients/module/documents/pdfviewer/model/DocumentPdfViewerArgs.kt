/*
 * Carries a document's id, request type and display name to the PDF viewer through a Parcel.
 * writeToParcel writes the three fields as strings in a fixed order, and CREATOR reads them back
 * in that same order.
 */
package com.calvavex.clients.module.documents.pdfviewer.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.documents.DocumentRequestOptions

@Keep
data class DocumentPdfViewerArgs(
    val id: String,
    val type: DocumentRequestOptions,
    val displayName: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The enum is stored by its name, and valueOf on read throws if that name matches no
        // DocumentRequestOptions constant.
        dest.writeString(type.name)
        dest.writeString(displayName)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentPdfViewerArgs> = object : Parcelable.Creator<DocumentPdfViewerArgs> {
            // Each !! throws if a string read back is null.
            override fun createFromParcel(parcel: Parcel): DocumentPdfViewerArgs = DocumentPdfViewerArgs(
                parcel.readString()!!,
                DocumentRequestOptions.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<DocumentPdfViewerArgs?> = arrayOfNulls(size)
        }
    }
}
