/*
 * Dialog event that selects the spinner or success view and carries an optional message.
 */
package app.di.billing

data class ShowProgress(val success: Boolean, val successMessage: String?) : DialogDismissable
