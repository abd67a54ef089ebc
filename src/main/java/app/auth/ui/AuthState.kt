package app.auth.ui

/** What the telehealth sign-in screen shows: the page to load, a failure, or the end of the sign-in. */
internal interface AuthState

/** How the sign-in ended: signed in, or left by the user. */
internal enum class AuthCompletionState : AuthState {
    SUCCESS,
    CANCELLED,
}
