package app.session.waitingroom

import app.stripe.link.StripeLinkRepository
import app.meeting.session.sendToWaitingRoom
import app.meeting3.ChimeMeetingController
import app.telehealth.waitingroom.waitingRoomController
import viewmodel.SessionViewModel

/**
 * Wires the call screen's waiting room controls (admit, decline, hide on a guest's request card)
 * to [session]'s waiting room, as the tree's click listener answers them, and a participant's
 * Send to waiting room to the host's send-back over the room's socket.
 */
fun StripeLinkRepository.wireWaitingRoom(session: SessionViewModel) {
    onAdmit = { WaitingRoomClickListener(session, it, {}, 0).onClick(null) }
    onDecline = { WaitingRoomClickListener(session, it, {}, 1).onClick(null) }
    onHide = { WaitingRoomClickListener(session, it, {}, 2).onClick(null) }
    onMoveToWaitingRoom = {
        val meeting = session as ChimeMeetingController
        session.waitingRoomController.sendToWaitingRoom(it, meeting.participantSources, meeting.analyticsManager)
    }
}
