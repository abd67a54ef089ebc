package app.messages

/**
 * The portal refused a call: the screen offers to try again.
 */
data class ApiErrorDialog(val config: ApiErrorDialogConfig) : CancelPrompt

/**
 * [fromDashboard] when the dashboard's load failed.
 */
data class ApiErrorDialogConfig(val fromDashboard: Boolean)
