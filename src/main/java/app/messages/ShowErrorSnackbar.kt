package app.messages

/**
 * An error shown briefly at the bottom of the screen.
 */
data class ShowErrorSnackbar(val message: ErrorMessage) : MessageEvent()

/**
 * What went wrong; [noConnection] when the device could not reach the server.
 */
data class ErrorMessage(val noConnection: Boolean)
