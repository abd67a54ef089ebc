package screen

/**
 * The client was signed out; sign-in opens afresh.
 */
object SignOut : Destination
