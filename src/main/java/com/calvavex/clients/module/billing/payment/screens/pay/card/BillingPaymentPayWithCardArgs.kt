/*
 * Wraps the optional invoice id passed to the pay-with-card screen as a Parcelable, so it can
 * travel in navigation arguments; a null id is written and read back as null.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BillingPaymentPayWithCardArgs(
    val invoiceId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invoiceId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingPaymentPayWithCardArgs> {

            // Reads the single string that writeToParcel wrote, so any added field must be read in
            // that same order.
            override fun createFromParcel(parcel: Parcel) = BillingPaymentPayWithCardArgs(
                invoiceId = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<BillingPaymentPayWithCardArgs>(size)
        }
    }
}
