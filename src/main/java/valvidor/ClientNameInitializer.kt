/*
 * Saves a display name for the client found in the current environment's clientAccess into
 * LocalPreferences. Before saving, it writes a random UUID under the "uniqueId" key if the stored
 * uniqueId is still empty.
 */
package valvidor

import app.prefs.LocalPreferences
import com.calvavex.clients.settings.IPreferenceRepository
import strings.StringProvider
import java.util.UUID

class ClientNameInitializer(
    private val telehealthRepository: LocalPreferences,
    private val preferenceRepository: IPreferenceRepository,
    private val stringProvider: StringProvider
) {
    fun updateClientName() {
        val client = preferenceRepository.currentEnvironments.clientAccess?.client
        // Name choice: no client gives an empty string; otherwise preferredName wins over
        // firstName, e.g. preferredName null and firstName "Ann" gives "Ann"; if both are null,
        // IllegalStateException is thrown before anything is written.
        val clientName = when {
            client == null -> ""
            client.preferredName != null -> client.preferredName
            client.firstName != null -> client.firstName
            else -> throw IllegalStateException("Something goes wrong")
        }
        if (telehealthRepository.uniqueId.isEmpty()) {
            // First run: create and store a random identifier for this installation
            val uniqueId = UUID.randomUUID().toString()
            // apply() commits the edit to SharedPreferences asynchronously, so the write may
            // finish after this method returns.
            telehealthRepository.sharedPreferences.edit().putString("uniqueId", uniqueId).apply()
        }
        telehealthRepository.saveClientName(clientName!!)
    }
}
