/*
 * Error event that carries a message, a title and button text, each defaulting to an empty string.
 */
package app.messages

data class GeneralError(val message: String = "",
                        val title: String = "",
                        val positiveButtonMessage: String = "") : MessageEvent()
