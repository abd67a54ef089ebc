/*
 * Fetches a document by two string arguments through the refresher's token API and returns it as
 * an array document.
 */
package app.auth2

class FetchDocument(
        private val service: AuthTokenRefresher,
        private val first: String,
        private val second: String

) {
    suspend operator fun invoke(): Any? {
        val api = service.getTokenApi()
        return api.getDocument(first, second).asArrayDocument()

    }
}
