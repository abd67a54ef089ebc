package app.data.repository

import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.settings.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Parallel fetch environment data for each Auth Record we have.
 */
internal class LoadEnvironmentsBlock constructor(
  private val repository: EnvironmentRepository
) : suspend (CoroutineScope) -> Any {
  override suspend fun invoke(scope: CoroutineScope): Any {
    // For each of the auth records, load up the data for that environment.
    val deferredResults = repository.authRecordRepository.authRecordDao
        .getAll()
        .map {
          // Each auth record gets its own child coroutine in scope, so all fetches run at once;
          // awaitAll keeps the results in record order.
          scope.async(block = RefreshClientCoroutine(repository, it))
        }.awaitAll()

    // Return the first failure we encountered, or convert all of the successes
    // into one big list.
    return if (deferredResults.any { it is ResultWrapper.Failure }) {
      // Only the first failure in record order is reported. Any later failures are dropped.
      ErrorResult(deferredResults.filterIsInstance<ResultWrapper.Failure>().first().exception)
    } else {
      // The cast holds because no Failure was found. No auth records gives an empty list.
      SuccessResult(ArrayList(deferredResults.map { (it as ResultWrapper.Success<Environment>).value }))
    }
  }
}
