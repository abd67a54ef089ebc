package app.messages

/**
 * Asks the screen to show its dialog with [options].
 */
data class ShowDialog(val options: DialogOptions) : MessageEvent()
