package app.clients.screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so this can go in Bundles.
 */
@Parcelize
data class PassCodeInfo(
    val showFingerprint: Boolean,
    val customTitle: String,
    val customSubtitle: String,
    val cancelButtonVisible: Boolean,
) : Parcelable
