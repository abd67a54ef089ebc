/*
 * Starts one concurrent remote settings update per auth record id inside the caller's scope, waits
 * for all of them, and fails with IllegalStateException unless each result is a Success. It then
 * stores the registration id in preferences and copies the first response's settings into local
 * storage. With ids [3, 7], both records are updated remotely but only record 3's returned
 * settings are saved. The caller supplies the deferred list, and this class fills it.
 */
package app.pushnotifications

import com.calvavex.clients.model.NotificationSettings
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class NotificationSettingsSyncContinuation(
    private val recordIds: List<Int>,
    private val deferreds: ArrayList<Deferred<ResultWrapper<NotificationSettingsResource>>>,
    private val manager: PushRegistrationManager,
    private val registrationId: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each async runs as a child of scope, and an exception thrown inside one update is
        // rethrown by awaitAll below.
        recordIds.forEach { recordId ->
            deferreds.add(
                scope.async {
                    NotificationSettingsUpdateContinuation(
                        manager,
                        recordId,
                        registrationId
                    )()
                },
            )
        }
        // awaitAll returns results in the order of recordIds, so the first element belongs to the
        // first id.
        deferreds.awaitAll().apply {
            if (isNotEmpty()) {
                forEach {
                    if (it !is ResultWrapper.Success<*>) {
                        error("Can't sync notifications settings")
                    }
                }
            }
            // Reached only when every result is a Success, including when there are no record ids;
            // then there are no settings to save.
            manager.preferenceRepository.pushRegistrationID = registrationId
            (firstOrNull() as ResultWrapper.Success<NotificationSettingsResource>?)?.value?.let { resource ->
                NotificationSettings().also { settings ->
                    with(resource.notificationSettings) {
                        settings.id = resource.id
                        // A null notificationSettings block or a null flag is stored as false.
                        settings.notificationMessagesEnabled =
                            this?.notificationMessagesEnabled ?: false
                        settings.notificationInvoiceEnabled =
                            this?.notificationInvoiceEnabled ?: false
                        settings.notificationDocumentEnabled =
                            this?.notificationDocumentEnabled ?: false
                        settings.notificationAnnouncementsEnabled =
                            this?.notificationAnnouncementsEnabled ?: false
                    }
                }.let { settings ->
                    manager.pushNotificationsRepository.saveSettingsLocal(
                        settings
                    )
                }
            }
        }
    }
}
