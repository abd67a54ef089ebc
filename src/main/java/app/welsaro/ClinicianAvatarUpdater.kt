/*
 * Shows the clinician's profile image, or a text label built from their name, on the preview
 * screen's avatar view.
 */
package app.welsaro

import authdialog.AuthenticatedClinicianViewState
import com.calvavex.shared.ui.base.AvatarImageView
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import ui.format.toAvatarName

suspend fun clinicianAvatarUpdater(activity: WelsaRoActivity, authenticatedClinicianViewState: AuthenticatedClinicianViewState?) {
    val clinicianAvatarLabel: AvatarImageView = activity.bindingPreviewActivity.clinicianAvatarLabel
    val imageUrl = authenticatedClinicianViewState?.clinicianProfileImage
    val name = if (authenticatedClinicianViewState != null) {
        authenticatedClinicianViewState.clinicianFullName
    } else {
        null
    }
    // A null state, a null full name or a null toAvatarName result all give null text.
    val avatarText = if (name != null) {
        val avatarName = toAvatarName(name)
        if (avatarName != null) Yi.p_2.t1(1, avatarName) else null
    } else {
        null
    }
    // A null label becomes an empty string, while a null imageUrl is passed through unchanged.
    clinicianAvatarLabel.loadAvatar(imageUrl, avatarText ?: "")
    return Unit
}
