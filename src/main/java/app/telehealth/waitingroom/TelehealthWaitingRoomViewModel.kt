package app.telehealth.waitingroom

import app.call.model.Participant
import app.call.ui.ParticipantViewState
import app.di.kodein.ClientIdParser
import app.di.kodein.DiContext
import com.calvavex.auth.domain.GetStoredCredentialsUseCase
import com.calvavex.shared.repo.TelehealthRepository
import com.calvavex.shared.usecase.ParticipantColorProviderUseCase
import com.calvavex.telehealth.common.StringProvider
import fj.l0_2
import fj.m_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.c_2
import org.kodein.type.v_2

class TelehealthWaitingRoomViewModel(di: DiContext) : ChatProvider {
    var viewState: ParticipantViewState? = null
    val participantsFlow: l0_2<List<ParticipantViewState>> = m_2.c(emptyList<ParticipantViewState>())
    /**
     * This is the same object as participantsFlow, which starts from an empty list.
     */
    val participants: l0_2<List<ParticipantViewState>> = participantsFlow
    private val localRepository: TelehealthRepository by ClientIdParser.d(
        di,
        c_2(v_2.e(ClinicianInfoTypeToken(0).a) as JVMTypeToken<TelehealthRepository>, TelehealthRepository::class.java),
        null,
    )
    private val retrieveLoadedClinicianInfo: GetStoredCredentialsUseCase by ClientIdParser.d(
        di,
        c_2(v_2.e(AuthCredentialsTypeToken(0).a) as JVMTypeToken<GetStoredCredentialsUseCase>, GetStoredCredentialsUseCase::class.java),
        null,
    )
    private val provideParticipantColor: ParticipantColorProviderUseCase by ClientIdParser.d(
        di,
        c_2(v_2.e(ParticipantColorProviderTypeToken(0).a) as JVMTypeToken<ParticipantColorProviderUseCase>, ParticipantColorProviderUseCase::class.java),
        null,
    )
    private val stringProvider: StringProvider by ClientIdParser.d(
        di,
        c_2(v_2.e(StringProviderTypeToken(0).a) as JVMTypeToken<StringProvider>, StringProvider::class.java),
        null,
    )
    val participantStates = ArrayList<ParticipantViewState>()
    /**
     * -1 is the initial value; sameUser is false until it matches stored credentials.
     */
    var currentUserId: Int = -1
    var lastParticipantId: String = ""
    /**
     * Holds an index set before any view state exists, and becomes sortOrder when one is built. It
     * stays -1 if never set.
     */
    var pendingColorIndex: Int = -1

    fun updateViewState(participant: Participant?) {
        val credentials = retrieveLoadedClinicianInfo.authDataSource.getCredentials()
        // This is false whenever no credentials are stored.
        val sameUser = credentials != null && credentials.userId == currentUserId

        // The existing state is reused only while the stored display name is unchanged. Otherwise
        // it is rebuilt, which also picks a new color.
        viewState = if (viewState != null && viewState!!.participantDisplayName == localRepository.getParticipantName()) {
            viewState?.copy(
                participant = participant,
                videoOn = localRepository.isVideoEnabled() && participant != null && participant.videoTileState != null,
                audioOn = localRepository.isAudioEnabled(),
            )
        } else {
            val displayName = localRepository.getParticipantName()
            val hasCredentials = retrieveLoadedClinicianInfo.authDataSource.getCredentials() != null
            // Video is on only if it is enabled locally and the participant has a video tile
            // state.
            val videoOn = localRepository.isVideoEnabled() && participant != null && participant.videoTileState != null
            val audioOn = localRepository.isAudioEnabled()
            val storedCredentials = retrieveLoadedClinicianInfo.authDataSource.getCredentials()
            val profileImage = storedCredentials?.profileImage

            ParticipantViewState(
                participant = participant,
                participantDisplayName = displayName,
                participantTag = profileImage,
                local = true,
                host = sameUser,
                muted = hasCredentials,
                videoOn = videoOn,
                audioOn = audioOn,
                raisedHand = false,
                sortOrder = pendingColorIndex,
                color = provideParticipantColor.provideColor(participantStates.map { it.color }),
            )
        }

        // Publishes on every call, even when the state is unchanged.
        publishParticipants()
    }

    fun findParticipant(participantId: String): ParticipantViewState? {
        return participantStates.firstOrNull(fun(state: ParticipantViewState): Boolean {
            // Local states are skipped, and the match is by display name.
            return !state.local && state.getDisplayName() == participantId
        })
    }

    fun publishParticipants() {
        val current = viewState
        // The own state, when present, is appended after participantStates.
        val list = if (current != null) participantStates + current else participantStates
        participantsFlow.j(list)
    }

    fun setColorIndex(index: Int) {
        val current = viewState
        // Without a view state, the index is only stored and nothing is published.
        if (current == null) {
            pendingColorIndex = index
            return
        } else if (current.sortOrder != index) {
            viewState = current.copy(sortOrder = index)
        }
        publishParticipants()
    }
}
