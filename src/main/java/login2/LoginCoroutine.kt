/*
 * Logs in with a token: it submits the token, saves the returned auth records, then picks the
 * current client from accounts already stored on the device. The environments for all returned
 * clients are fetched in parallel in the caller's scope. The current client id is set once early
 * and later overwritten by the final choice.
 */
package login2

import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper as Result
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.settings.Environment
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import util.toId

class LoginCoroutine(
  private val useCfa: Boolean,
  private val token: String,
  private val repositories: LoginRepositories
) {

  suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
    try {
      val request = if (useCfa) CfaTokenResource.new(token) else CfaTokenResource.newGoogleTokenValue(token)
      val authResponse = when (val result = repositories.loginRepository.submitCfaTokenBlock(request)) {
        is Success -> result.value
        is Failure -> return Failure(result.exception, result.code)
      }

      // An empty response list or empty clients list makes first() throw NoSuchElementException,
      // which is caught below. The throw here is reached only when clients is null.
      val client = authResponse.first().clients?.first()
        ?: throw IllegalStateException("can't login into app without clients")

      // This provisional choice from the first client is replaced at the end by the newest
      // matching client option.
      repositories.loginRepository.settings.currentClientId = client.id.toId()
      repositories.loginRepository.saveAuthRecords(authResponse)

      val environments = authResponse.flatMap { it.clients.orEmpty() }.map {
        return@map scope.async { repositories.environmentRepository.fetchEnvironment(it.id.toString(), false) }
      }.awaitAll()

      // Ids of the accounts already stored on this device
      val recordIds = repositories.authRecordRepository.findVisibleRecords().map { it.id }

      // Failed environment fetches are dropped. Each remaining client option tied to a stored
      // record gets its last sync set to its createdAt, and the latest createdAt wins. If none
      // match, maxBy throws NoSuchElementException.
      val clientIds = environments
        .filterIsInstance<Success<Environment>>()
        .map { it.value }
        .flatMap { it.clientOptions.orEmpty() }
        .filter { client -> recordIds.contains(client.id.toId()) }
        .onEach { client ->
          repositories.authRecordRepository.updateLastSyncAt(client.id.toId(), client.createdAt)
        }
        .maxBy { it.createdAt }.id
        ?: throw IllegalStateException("can't login into app without clients")

      repositories.loginRepository.settings.currentClientId = clientIds.toInt()
      return Success(Unit)
    } catch (exception: NoSuchElementException) {
      return Failure(exception, null)
    }
  }
}
