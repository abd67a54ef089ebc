package participants

import app.call.model.Participant
import app.call.ui.ParticipantViewState
import app.meeting2.RandomUnusedNumberPicker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import strings.StringProvider

/**
 * The meeting's participants as the call screen lists them: [participants] (the others) is edited
 * in place and [publishParticipants] publishes a snapshot on [publishedParticipants], the local
 * participant last once its own video is known ([updateViewState], which builds its state through
 * [localStateOf]).
 */
class DefaultParticipantsManager(
    val stringsProvider: StringProvider,
    val participantColorUseCase: RandomUnusedNumberPicker,
    private val localStateOf: (Participant) -> ParticipantViewState?,
) {
    /** The local user's id in the meeting (its external user id). */
    var currentUserId: String? = null

    val participants: MutableList<ParticipantViewState> = mutableListOf()

    /** The clinician, when kept apart from [participants]; published ahead of them. */
    var clinicianInfo: ParticipantViewState? = null

    private val _publishedParticipants = MutableStateFlow<List<ParticipantViewState>>(emptyList())
    val publishedParticipants: StateFlow<List<ParticipantViewState>> get() = _publishedParticipants

    /** The local participant; null before its own media starts and after [clear]. */
    var localParticipant: ParticipantViewState? = null

    fun findParticipant(participantId: String): ParticipantViewState? =
        participants.find { it.participant?.id == participantId }

    fun publishParticipants() {
        _publishedParticipants.value = listOfNotNull(clinicianInfo) + participants + listOfNotNull(localParticipant)
    }

    fun updateViewState(localVideoSource: Participant) {
        localParticipant = localStateOf(localVideoSource)
        publishParticipants()
    }

    fun clear() {
        participants.clear()
        localParticipant = null
        publishParticipants()
    }
}
