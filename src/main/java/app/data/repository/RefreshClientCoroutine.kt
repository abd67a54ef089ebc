package app.data.repository

import com.calvavex.clients.network.auth.AuthRecord

class RefreshClientCoroutine(
    private val repository: EnvironmentRepository,
    private val authRecord: AuthRecord,
) {
    /**
     * A forced refresh happens only when authRecord is the current client. Any other account is
     * fetched normally.
     */
    suspend operator fun invoke() =
        repository.fetchEnvironment(
            id = authRecord.id.toString(),
            forceRefresh = authRecord.id == repository.preferenceRepository.currentClientId
        )
}
