/*
 * Cancel prompt event carrying an optional practice number and a message.
 */
package appointment.request.events

import app.messages.CancelPrompt

data class ShowCallToBook(val practiceNumber: String?, val message: String) : CancelPrompt
