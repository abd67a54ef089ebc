package screen

/**
 * Leaves the licence agreement for the screen it was opened from.
 */
object ExitToPassword : Destination
