/*
 * Prompt action asking to switch to another client profile, with an optional uri.
 */
package app.navigation

import android.net.Uri
import app.messages.CancelPrompt

internal data class ShowSwitchProfile(
    val uri: Uri?,
    val clientIdToSwitch: Int
) : CancelPrompt
