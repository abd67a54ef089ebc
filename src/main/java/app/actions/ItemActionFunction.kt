package app.actions

import app.call.ui.ParticipantViewState

/**
 * `(ParticipantViewState) -> Unit` callback; [kind] 0 stops transcribing, any other value starts it.
 */
class ItemActionFunction(
    val host: BaseSessionControls,
    val kind: Int,
) : (ParticipantViewState) -> Unit {
    /**
     * Same kind mapping as the bottom-sheet listener, but the sheet is left as it is.
     */
    override fun invoke(participant: ParticipantViewState) {
        when (kind) {
            0 -> host.sessionViewModel.stopTranscribing(participant)
            else -> host.sessionViewModel.startTranscribing(participant)
        }
    }
}
