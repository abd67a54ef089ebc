/*
 * Gets the document with the given id from the token API as a raw body and can be passed as a
 * suspend lambda.
 */
package app.auth2

import okhttp3.ResponseBody

class FetchEntityById(val repository: ApiManager, val id: String) : suspend () -> ResponseBody {

    override suspend operator fun invoke():  ResponseBody {
        return repository.tokenApi.getDocument(id)
    }
}
