package participants

import app.call.model.Participant
import app.call.ui.ParticipantViewState
import app.meeting2.RandomUnusedNumberPicker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import strings.StringProvider

/**
 * The meeting's remote participants as the call screen lists them: [participants] is edited in
 * place and [publishParticipants] publishes a snapshot on [publishedParticipants]. The local
 * participant's own video goes to [localVideo] ([updateViewState]).
 */
class DefaultParticipantsManager(
    val stringsProvider: StringProvider,
    val participantColorUseCase: RandomUnusedNumberPicker,
) {
    /** The local user's id in the meeting (its external user id). */
    var currentUserId: String? = null

    val participants: MutableList<ParticipantViewState> = mutableListOf()

    /** The clinician, when kept apart from [participants]; published ahead of them. */
    var clinicianInfo: ParticipantViewState? = null

    private val _publishedParticipants = MutableStateFlow<List<ParticipantViewState>>(emptyList())
    val publishedParticipants: StateFlow<List<ParticipantViewState>> get() = _publishedParticipants

    private val _localVideo = MutableStateFlow<Participant?>(null)
    val localVideo: StateFlow<Participant?> get() = _localVideo

    fun findParticipant(participantId: String): ParticipantViewState? =
        participants.find { it.participant?.id == participantId }

    fun publishParticipants() {
        _publishedParticipants.value = listOfNotNull(clinicianInfo) + participants
    }

    fun updateViewState(localVideoSource: Participant) {
        _localVideo.value = localVideoSource
    }

    fun clear() {
        participants.clear()
        publishParticipants()
    }
}
