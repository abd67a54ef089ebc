package app.resources

/**
 * The result of a telehealth request: [ResourceSuccess] with its data or [ResourceFailure] with what
 * went wrong.
 */
sealed interface ResourceResult
