/*
 * Loading state that carries a message to display and a skipped flag.
 */
package app.messages

data class Show(val message: String, val skipped: Boolean) : Loading()
