/*
 * Parcelable navigation argument holding a conversation id, id type and optional title.
 * writeToParcel writes three strings in the order id, type name, title, and createFromParcel reads
 * them back in that same order.
 */
package com.calvavex.clients.module.messenger.conversation.view

import android.os.Parcel
import android.os.Parcelable
import app.contact.IdType

data class ConversationArgs(
    val id: String,
    val type: IdType,
    val title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationArgs> = object : Parcelable.Creator<ConversationArgs> {
            override fun createFromParcel(parcel: Parcel): ConversationArgs =
                ConversationArgs(parcel.readString()!!, IdType.valueOf(parcel.readString()!!), parcel.readString())

            override fun newArray(size: Int): Array<ConversationArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeString(title)
    }
}
