/*
 * A callable that fetches the environment for the auth record's client id. It sets
 * useKnownIfFetchFails only when that record's id equals the current client id stored in the
 * preference repository.
 */
package app.data.repository

import com.calvavex.clients.network.auth.AuthRecord
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.Environment
import kotlinx.coroutines.CoroutineScope

class RefreshClientCoroutine(
    private val repository: EnvironmentRepository,
    private val authRecord: AuthRecord,
) : suspend (CoroutineScope) -> ResultWrapper<Environment> {
    override suspend operator fun invoke(scope: CoroutineScope) =
        repository.fetchEnvironment(
            clientId = authRecord.id.toString(),
            useKnownIfFetchFails = authRecord.id == repository.preferenceRepository.currentClientId
        )
}
