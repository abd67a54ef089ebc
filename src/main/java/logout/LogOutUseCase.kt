package logout

import com.calvavex.clients.settings.IPreferenceRepository
import mixpanel.TrackMixpanelUseCase

/**
 * Signs the current client out of the app: its settings (current client, environments) are
 * cleared, so the next start opens sign-in; the server choice stays. The auth records stay, for a
 * later sign-in to mark.
 */
class LogOutUseCase(
    private val preferenceRepository: IPreferenceRepository,
    private val trackMixpanelUseCase: TrackMixpanelUseCase
) {

    /**
     * [mixpanel] reports the sign-out to analytics.
     */
    fun logout(mixpanel: Boolean = true) {
        if (mixpanel) trackMixpanelUseCase.mixpanelTracker.track("Sign out")
        val apiEndpoint = preferenceRepository.apiEndpoint
        val messagingApiOriginEndpoint = preferenceRepository.messagingApiOriginEndpoint
        preferenceRepository.clear()
        preferenceRepository.apiEndpoint = apiEndpoint
        preferenceRepository.messagingApiOriginEndpoint = messagingApiOriginEndpoint
    }
}
