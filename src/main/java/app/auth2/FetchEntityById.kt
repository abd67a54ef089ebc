package app.auth2

import okhttp3.ResponseBody

class FetchEntityById(val repository: AuthTokenRefresher, val id: String) {

    suspend operator fun invoke():  ResponseBody {
        // Returns the document with this id as a raw, unparsed body.
        return repository.tokenApi.getDocument(id)
    }
}
