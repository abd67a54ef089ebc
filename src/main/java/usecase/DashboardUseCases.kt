package usecase

import app.auth.fields.AuthRecordRepository
import com.calvavex.clients.settings.IPreferenceRepository

typealias DashboardSyncEnvironmentsUseCase = app.messaging2.EnvironmentSyncUseCase

typealias DashboardNewContentNotificationUseCase = app.messaging2.NewMessagesInOtherProfilesChecker

typealias DashboardSyncMessagingUseCase = app.messaging2.MessagingSync

/**
 * The profiles signed in on this device and which of them the dashboard shows.
 */
class DashboardProfileUseCase(
    val authRecordRepository: AuthRecordRepository,
    val preferenceRepository: IPreferenceRepository
) {

    /**
     * Shows the profile of the client [clientId] when it is signed in on this device.
     */
    fun loadProfile(clientId: Int) {
        if (authRecordRepository.findById(clientId) != null) preferenceRepository.currentClientId = clientId
    }
}
