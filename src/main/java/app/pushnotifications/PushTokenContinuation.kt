/*
 * Adapts PushRegistrationManager.syncSettings into the token callback that fetchTokenThen invokes.
 */
package app.pushnotifications

class PushTokenContinuation(
    private val manager: PushRegistrationManager,
) {
    suspend operator fun invoke(token: String) {
        manager.syncSettings(token)
    }
}
