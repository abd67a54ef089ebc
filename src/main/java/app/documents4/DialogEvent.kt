package app.documents4

/**
 * What the documents loading dialog shows: the spinner, or the success view once [success], and
 * when it closes.
 */
sealed class DialogEvent {
    data class ShowDialog(val success: Boolean) : DialogEvent()

    object HideDialog : DialogEvent()
}
