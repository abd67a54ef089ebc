package logout

import com.calvavex.clients.settings.IPreferenceRepository
import io.realm.kotlin.ext.query
import messaging.MessagingWebSocket
import mixpanel.TrackMixpanelUseCase
import storage.realm.RealmManager
import storage.realm.RealmManagerImpl

/**
 * Signs the current client out of the app: its settings (current client, environments) are
 * cleared, so the next start opens sign-in; the server choice stays. The stored records (the
 * account's profiles and messages) are deleted, so another account signed in next can't open them.
 */
class LogOutUseCase(
    private val preferenceRepository: IPreferenceRepository,
    private val trackMixpanelUseCase: TrackMixpanelUseCase,
    private val realmManager: RealmManager,
    private val messagingWebSocket: MessagingWebSocket
) {

    /**
     * [mixpanel] reports the sign-out to analytics.
     */
    fun logout(mixpanel: Boolean = true) {
        if (mixpanel) trackMixpanelUseCase.mixpanelTracker.track("Sign out")
        // The account's messaging socket closes, as on a profile switch, so the next one connects its own
        messagingWebSocket.destroy()
        val apiEndpoint = preferenceRepository.apiEndpoint
        val messagingApiOriginEndpoint = preferenceRepository.messagingApiOriginEndpoint
        preferenceRepository.clear()
        realmManager.openRealm().writeBlocking {
            (realmManager as RealmManagerImpl).configProvider.syncedTypes.forEach { delete(query(it).find()) }
        }
        preferenceRepository.apiEndpoint = apiEndpoint
        preferenceRepository.messagingApiOriginEndpoint = messagingApiOriginEndpoint
    }
}
