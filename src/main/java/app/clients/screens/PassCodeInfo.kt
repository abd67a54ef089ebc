/*
 * Parcelable value carrying two texts and two flags, so it can travel in a Bundle or Intent.
 */
package app.clients.screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassCodeInfo(
    val fingerprintRequested: Boolean,
    val title: String,
    val subtitle: String,
    val cancelButtonVisible: Boolean,
) : Parcelable
