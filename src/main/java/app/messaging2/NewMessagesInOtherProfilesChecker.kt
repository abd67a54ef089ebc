package app.messaging2

import com.calvavex.clients.settings.IPreferenceRepository
import javax.inject.Inject

class NewMessagesInOtherProfilesChecker @Inject constructor(
        private val preferenceRepository: IPreferenceRepository,
) {

    /**
     * True when any client other than the current one has new documents, messages, invoices or
     * announcements.
     */
    fun hasNewInOtherProfiles(): Boolean {
        // Client ids are compared as strings below.
        val currentClientId = preferenceRepository.currentClientId.toString()
        val environments = preferenceRepository.environments


        val clients = environments.flatMap { it.clientOptions ?: emptyList() }
        val otherClients = clients.filter { it.id != currentClientId }

        val hasNewInvoices = otherClients.any { it.hasBillingDocumentsAccess() && it.hasNewInvoices() }

        // Null flags count as nothing new.
        val hasNewDocuments = otherClients.any { it.hasNewDocuments == true }

        val hasNewAnnouncements = otherClients.any { it.hasNewAnnouncements == true }

        // Contact profiles take their messaging state from the client in clientAccess
        val otherMessagingStates = environments
                .flatMap { environment ->
                    environment.clientOptions?.map { client ->
                        val clientState = if (environment.isContactsProfile) {
                            // A contact profile without clientAccess.client throws and fails the
                            // whole check.
                            environment.clientAccess?.client
                                    ?: error("Can't continue because contact profile must contain client in clientAccess")
                        } else {
                            client
                        }
                        HasNewMessagesInOtherProfiles(client.id, clientState.isMessagingEnabled, clientState.hasNewMessages())

                    } ?: emptyList()
                }
                .filter { it.id != currentClientId }
        // Messages count only where messaging is enabled.
        val hasNewMessages = otherMessagingStates.any { it.isMessagingEnabled && it.hasNewMessages == true }

        return hasNewDocuments || hasNewMessages || hasNewInvoices || hasNewAnnouncements
    }
}
