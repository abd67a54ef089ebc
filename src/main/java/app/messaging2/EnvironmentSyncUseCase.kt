package app.messaging2

import analytics.TrackMixpanelUseCase
import app.auth.fields.AuthRecordRepository
import app.auth.fields.AuthRecordRepository2
import app.data.repository.EnvironmentRepository
import app.data.repository.ErrorResult
import app.data.repository.SuccessResult
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.clientPortalClientAccessId
import extensions.orFalse
import javax.inject.Inject
import kotlinx.coroutines.withContext
import parsing.ClientIdParser
import storage.realm.AuthRecordFlagsUpdate
import tracking.TrackingEvent

class EnvironmentSyncUseCase @Inject constructor(
        private val environmentRepository: EnvironmentRepository,
        private val preferenceRepository: IPreferenceRepository,
        private val authRecordRepository: AuthRecordRepository2,
        private val trackMixpanelUseCase: TrackMixpanelUseCase
) {

    /**
     * Fetches environments, saves them and writes each client's new-item flags. Throws on fetch
     * error or when the current client is absent.
     */
    suspend fun syncEnvironments() {
        val currentClientId = preferenceRepository.currentClientId

        // Only the fetch runs on the IO dispatcher; the Realm writes below run in the caller's
        // context.
        when (val result = withContext(environmentRepository.dispatchers.io()) {
            environmentRepository.fetchNetworkEnvironments()
        }) {
            is SuccessResult -> {
                val environments = result.environments
                // The current client must be in the fetched list, or sync fails before anything is
                // saved.
                val currentEnvironment = environments.find { it.client?.id == currentClientId.toString() }
                        ?: error("Can't sync environment")
                val savedClientAccessId = preferenceRepository.clientPortalClientAccessId()
                val newClientAccessId = currentEnvironment.clientAccess?.id
                // Runs only when the fetched client access id differs from the saved one.
                if (savedClientAccessId != newClientAccessId) {
                    // Re-identify the analytics user with the stored client access id
                    val clientAccessId = trackMixpanelUseCase.preferenceRepository.clientPortalClientAccessId()
                    val mixpanelTracker = trackMixpanelUseCase.mixpanelTracker
                    mixpanelTracker.identify(clientAccessId)
                    mixpanelTracker.updateProfile(TrackingEvent(18))
                }
                preferenceRepository.environments = environments
                preferenceRepository.currentEnvironments = currentEnvironment
                // Every client in every environment gets its flags written, one blocking Realm
                // write per client.
                environments.forEach { environment ->
                    environment.clientOptions?.forEach { client ->
                        val flagsUpdate = AuthRecordFlagsUpdate(ClientIdParser.parseId(client.id),
                                client.createdAt,
                                client.hasNewDocuments,
                                environment.hasNewMessages(client),
                                client.hasNewInvoices(),
                                client.hasNewAnnouncements.orFalse())
                        (authRecordRepository as AuthRecordRepository).store.getRealm().writeBlocking(flagsUpdate)
                    }
                }
            }
            is ErrorResult -> throw result.exception
        }
    }
}
