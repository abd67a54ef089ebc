package app.di.billing

/**
 * Closes the payment progress dialog.
 */
object DialogDismissEvent : DialogDismissable
