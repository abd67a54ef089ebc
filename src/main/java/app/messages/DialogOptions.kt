package app.messages

/**
 * Options of a dialog a view model asks for: whether it can be dismissed.
 */
data class DialogOptions(val cancelable: Boolean)
