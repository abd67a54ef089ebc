package auth

/**
 * The signed-in telehealth user's credentials (credentialsStore.getCredentials()): the session
 * code's name for [app.auth3.AuthCallbackRegistry].
 */
typealias AuthManager = app.auth3.AuthCallbackRegistry
