package app.stripe.link

import app.call.ui.ParticipantViewState
import app.call.ui.WaitingRoomEntryViewState

/**
 * The call screen's waiting room controls (the name the screen and the controls use): what the
 * host does with a guest's join request from the waiting room dialog. [delegate] is the screen
 * that owns it; the session wires [onAdmit], [onDecline], [onHide] and [onMoveToWaitingRoom] to the
 * room's waiting room.
 */
open class StripeLinkRepository(@JvmField var delegate: Any?) {

    var onAdmit: ((WaitingRoomEntryViewState) -> Unit)? = null
    var onDecline: ((WaitingRoomEntryViewState) -> Unit)? = null
    var onHide: ((WaitingRoomEntryViewState) -> Unit)? = null
    var onMoveToWaitingRoom: ((ParticipantViewState) -> Unit)? = null

    /** The guest joins the call. */
    fun admit(entry: WaitingRoomEntryViewState) {
        onAdmit?.invoke(entry)
    }

    /** The guest's request is refused. */
    fun decline(entry: WaitingRoomEntryViewState) {
        onDecline?.invoke(entry)
    }

    /** The request stays, but the dialog goes away until the next one. */
    fun hide(entry: WaitingRoomEntryViewState) {
        onHide?.invoke(entry)
    }

    /** A participant of the call is sent back to the waiting room by the host. */
    fun moveToWaitingRoom(participant: ParticipantViewState) {
        onMoveToWaitingRoom?.invoke(participant)
    }
}
