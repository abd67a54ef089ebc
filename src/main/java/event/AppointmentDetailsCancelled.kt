package event

import app.messages.CancelPrompt

/**
 * The client may cancel the appointment themselves: the screen asks them to confirm.
 */
object AppointmentDetailsCancelled : CancelPrompt
