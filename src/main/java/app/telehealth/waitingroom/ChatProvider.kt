package app.telehealth.waitingroom

import app.call.ui.ParticipantViewState
import kotlinx.coroutines.flow.StateFlow

/**
 * The call's participants as the chat and the participant list show them: the others first, the
 * own participant last.
 */
interface ChatProvider {
    val participants: StateFlow<List<ParticipantViewState>>
}
