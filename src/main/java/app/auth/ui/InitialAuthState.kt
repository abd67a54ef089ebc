package app.auth.ui

/**
 * Initial auth state, starts loading the authorization page
 *
 * @property authenticationUri - auth uri
 */
internal class InitialAuthState(val authenticationUri: String): AuthState {
    /**
     * Value equality on the uri lets the state flow drop an identical initial state, so the page
     * is not loaded again.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitialAuthState) {
            return false
        }
        return authenticationUri == other.authenticationUri
    }

    override fun hashCode(): Int = authenticationUri.hashCode()

    override fun toString(): String = "Initial(authenticationUri=$authenticationUri)"
}
