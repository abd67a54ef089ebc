/*
 * A CancelPrompt with an optional practice number and a message text.
 */
package app.appointment2

import app.messages.CancelPrompt

data class ShowCallToCancel(
    val practiceNumber: String?,
    val message: String
) : CancelPrompt
