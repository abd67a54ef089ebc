/*
 * Turns participant socket events into waiting-room changes on a WaitingRoomController. A join
 * request either adds new entries at the head of the active list or, when the waiting room is
 * switched off, is admitted at once. An unsubscribe event drops the participant from both the
 * hidden and active lists. The controller's joinRequestInfo map, keyed by connection uuid, is kept
 * in step with the view state.
 */
package app.telehealth.waitingroom

import app.call.ui.WaitingRoomEntryViewState
import com.calvavex.shared.models.AdmitRequestGuestInfo
import com.calvavex.shared.websocket.EventMessagePayload
import com.calvavex.shared.websocket.SocketEvent
import com.calvavex.shared.websocket.SocketEventType
import com.calvavex.shared.websocket.message

class ParticipantEventHandler(
    val viewModel: WaitingRoomController,
) {
    fun handle(event: SocketEvent) {
        val participantEvent = event as? SocketEvent.ParticipantEvent ?: return
        val payload = participantEvent.message
        // Dispatch on the SocketEventType ordinal: 1 carries join requests, 5 an unsubscribed participant.
        when (payload.eventType) {
            SocketEventType.JOIN_REQUEST -> {
                val joinRequest = payload as EventMessagePayload.JoinRequestPayload
                // The preference defaults to true, so an unset key keeps the waiting room on and
                // requests are queued rather than admitted.
                if (viewModel.settingsPrefs.preferences.getBoolean("keyWaitingRoomEnabled", true)) {
                    val newcomers = joinRequest.requesters.asSequence()
                        .map { info: AdmitRequestGuestInfo -> WaitingRoomEntryViewState(info.guestName ?: "", info.guestUuid, System.currentTimeMillis()) }
                        .filterNot(NewcomerCheck(viewModel, 0))
                        .filterNot(NewcomerCheck(viewModel, 1))
                        .filterNot(NewcomerCheck(viewModel, 2))
                        .filterNot(NewcomerCheck(viewModel, 3))
                        .toList()
                    val viewState = viewModel.viewState
                    viewModel.updateViewState(
                        viewState.copy(
                            activeJoinRequests = newcomers + viewState.activeJoinRequests,
                        ),
                    )

                    val withConnection = ArrayList<AdmitRequestGuestInfo>()
                    for (item in joinRequest.requesters) {
                        if (!item.connectionUuid.isNullOrEmpty()) withConnection.add(item)
                    }

                    for (info in withConnection) {
                        val joinRequestInfo = viewModel.joinRequestInfo
                        // Keeps one entry per participant: if participant p1 was stored under
                        // connection c1 and now arrives with c2, the c1 key is removed before c2
                        // is stored.
                        val entry = joinRequestInfo.entries.firstOrNull { it.value.participantUuid == info.participantUuid }
                        if (entry != null) {
                            joinRequestInfo.remove(entry.key)
                        }
                        // withConnection holds only requesters whose connectionUuid was non-empty,
                        // so the assertion does not throw here.
                        joinRequestInfo[info.connectionUuid!!] = info
                    }
                    return
                }
                // With the waiting room off, each requester is admitted directly, and the entry is
                // built from name and participantUuid rather than the guest fields used above.
                for (info in joinRequest.requesters) {
                    viewModel.admitJoinRequest(
                        WaitingRoomEntryViewState(
                            info.name ?: "",
                            info.participantUuid,
                            System.currentTimeMillis(),
                        ),
                    )
                }
            }

            SocketEventType.PARTICIPANT_UNSUBSCRIBED -> {
                val unsubscribed = payload as EventMessagePayload.ParticipantUnsubscribedPayload
                val participantUuid = unsubscribed.participantUuid
                val joinRequestInfo = viewModel.joinRequestInfo
                // A non-empty connection uuid that is not tracked is ignored; a null or empty one
                // still clears the participant from both lists.
                if (joinRequestInfo[unsubscribed.connectionUuid] == null && !unsubscribed.connectionUuid.isNullOrEmpty()) return

                joinRequestInfo.remove(unsubscribed.connectionUuid)
                val hidden = viewModel.viewState.hiddenJoinRequests.filter { it.guestUuid != participantUuid }
                val active = viewModel.viewState.activeJoinRequests.filter { it.guestUuid != participantUuid }
                viewModel.updateViewState(WaitingRoomViewState(active, hidden))
            }

            else -> return
        }
    }
}
