package app.session.waitingroom

import app.stripe.link.StripeLinkRepository
import viewmodel.SessionViewModel

/**
 * Wires the call screen's waiting room controls (admit, decline, hide on a guest's request card)
 * to [session]'s waiting room, as the tree's click listener answers them.
 */
fun StripeLinkRepository.wireWaitingRoom(session: SessionViewModel) {
    onAdmit = { WaitingRoomClickListener(session, it, {}, 0).onClick(null) }
    onDecline = { WaitingRoomClickListener(session, it, {}, 1).onClick(null) }
    onHide = { WaitingRoomClickListener(session, it, {}, 2).onClick(null) }
}
