/*
 * Holds the repositories used by push registration and drives the process. fetchTokenThen awaits
 * the Firebase messaging token and passes it to a PushTokenContinuation, which calls syncSettings.
 * syncSettings runs NotificationSettingsSyncContinuation on the IO dispatcher for every stored
 * auth record id. awaitTask turns a Play services Task into a suspending call.
 */
package app.pushnotifications

import storage.realm.AuthRecordRepository
import app.data.repository.NotificationSettingsRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.IPreferenceRepository
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PushRegistrationManager(
    val pushNotificationsRepository: NotificationSettingsRepository,
    val authRecordRepository: AuthRecordRepository,
    val preferenceRepository: IPreferenceRepository,
    val dispatchers: ICoroutineDispatchers,
) {
    /**
     * A task that is already complete is resolved without suspending; otherwise the coroutine
     * suspends until the completion listener fires. A stored exception is checked before
     * cancellation, and a successful task may still give a null result.
     */
    suspend fun Task<String>.awaitTask(): String? {
        // fast path
        if (isComplete) {
            val e = exception
            if (e != null) {
                throw e
            } else if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                return result
            }
        }

        return suspendCancellableCoroutine { cont ->
            addOnCompleteListener {
                val e = exception
                if (e != null) {
                    cont.resumeWithException(e)
                } else {
                    if (isCanceled) {
                        // Cancelling the continuation makes the suspended caller throw
                        // CancellationException, which matches the fast path.
                        cont.cancel()
                    } else {
                        cont.resume(result)
                    }
                }
            }
        }
    }

    /**
     * Any failure but a cancellation, from fetching the token or from block, is rethrown as an
     * IllegalStateException that includes the original exception text.
     */
    suspend fun fetchTokenThen(block: PushTokenContinuation) {
        try {
            (FirebaseMessaging.getInstance().token.awaitTask() ?: "").let { token ->
                // Fall back to the stored registration id when Firebase returns no token
                block(token.ifEmpty { preferenceRepository.pushRegistrationID })
            }
        } catch (e: CancellationException) {
            // Rethrown unchanged so that coroutine cancellation is not turned into an
            // IllegalStateException by the catch below.
            throw e
        } catch (e: Exception) {
            error("Can't get firebase messaging token: $e")
        }
    }

    /**
     * Registers this device's push token for every signed-in client.
     */
    suspend fun fetchTokenAndRegister() = fetchTokenThen(PushTokenContinuation(this))

    /**
     * The list passed in starts empty and is filled by the continuation. All async updates run
     * inside the withContext scope, so this call returns only after every update finishes or one
     * of them fails.
     */
    suspend fun syncSettings(registrationId: String) {
        authRecordRepository.getAll().map { it.id }
            .let { fetchedRecordIds ->
                arrayListOf<Deferred<ResultWrapper<NotificationSettingsResource>>>()
                    .also { list ->
                        withContext(dispatchers.io()) {
                            NotificationSettingsSyncContinuation(
                                fetchedRecordIds,
                                list,
                                this@PushRegistrationManager,
                                registrationId
                            )(this)
                        }
                    }
            }
    }
}
