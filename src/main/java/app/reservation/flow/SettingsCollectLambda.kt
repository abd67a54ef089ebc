/*
 * Adapts a suspend callback taking ClientInfo and Offset into a settingsLoad call. The call runs
 * inside coroutineScope, so invoke returns only after any child work settingsLoad starts has
 * finished. With a null repository, nothing happens.
 */
package app.reservation.flow

import client.ClientInfo
import geometry.Offset
import kotlinx.coroutines.coroutineScope
import settings.SettingsRepository

class SettingsCollectLambda(
  private val repository: SettingsRepository?,
  private val handler: SelectionRegistrar,
) : suspend (ClientInfo, Offset) -> Unit {
  override suspend fun invoke(message: ClientInfo, offset: Offset) {
    // Nothing to do without a repository
    if (repository != null) {
      coroutineScope {
        // The offset is passed as its packedValue, not as the Offset object.
        settingsLoad(message, handler, offset.packedValue, repository)
      }
    }
  }
}
