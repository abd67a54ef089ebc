package app.login2

/**
 * Leaves the router for sign-in when a link's token is refused.
 */
typealias Dismiss = loginflow.AuthenticationDestination
