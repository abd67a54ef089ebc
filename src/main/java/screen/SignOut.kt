package screen

/**
 * The user chose to sign out; the hosting activity signs the client out.
 */
object SignOut : Destination
