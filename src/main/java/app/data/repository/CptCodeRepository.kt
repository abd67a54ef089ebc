/*
 * Looks up CPT codes by keyword on the IO dispatcher through CptCodeContinuation, then maps each
 * returned CptCodeResource with asCptCodeData.
 */
package app.data.repository

import app.auth2.ApiManager
import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.CptCodeResource
import com.calvavex.clients.network.resources.asCptCodeData

class CptCodeRepository(
    val apiManager: ApiManager,
    val dispatchers: ICoroutineDispatchers,
) {

    suspend fun fetchCptCodes(keyword: String): Result =
        dispatchers.io().invokeWithScope(CptCodeContinuation(this, keyword)).let { result ->
            when (result) {
                is Success -> Success(
                    value = (result.value as Iterable<CptCodeResource>).map {
                        asCptCodeData(it)
                    }
                )
                is Failure -> Failure(result.exception, result.code)
            }
        }
}
