package app.auth2

class FetchDefault(
        private val service: AuthTokenRefresher
) {
    /**
     * Takes no parameters; the API is looked up on every call.
     */
    suspend operator fun invoke(): Any? {
        val api = service.getTokenApi()
        return api.getClinicians().asArrayDocument()
    }
}
