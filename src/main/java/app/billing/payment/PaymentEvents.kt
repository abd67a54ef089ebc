package app.billing.payment

import app.messages.AppointmentAction
import app.messages.CancelPrompt

/**
 * Asks whether to leave the card form and lose what was typed.
 */
object DiscardChangesEvent : CancelPrompt

/**
 * Opens the card scanner.
 */
object ScanCardDestination : AppointmentAction
