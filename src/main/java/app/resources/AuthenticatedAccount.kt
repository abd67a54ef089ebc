package app.resources

/**
 * The telehealth server refused the link for the account: [code] is the server's error code (104: the
 * link needs the clinician's sign-in; others: the link expired or is unknown).
 */
data class AuthenticatedAccount(val code: Int) : ResourceState
