/*
 * Calls getDocumentRequest for the key on the token API and returns the raw body; it can also be
 * passed as a suspend lambda.
 */
package app.auth2

import okhttp3.ResponseBody

class FetchUserByKey(val repository: ApiManager, val key: String) : suspend () -> ResponseBody {

    override suspend operator fun invoke(): ResponseBody {
        return repository.tokenApi.getDocumentRequest(key)
    }
}
