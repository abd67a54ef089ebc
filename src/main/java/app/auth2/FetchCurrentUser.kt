/*
 * Calls the token API's acceptEula and returns the raw response body.
 */
package app.auth2

import okhttp3.ResponseBody

class FetchCurrentUser(val repository: ApiManager) {

    suspend operator fun invoke(): ResponseBody {
        return repository.tokenApi.acceptEula()
    }
}
