/*
 * Calls one attendee event method on a realtime observer with the stored attendee array, chosen by
 * index.
 */
package app.meeting

import meeting.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver as AttendeeObserver

internal class ActionDispatcher(
    private val actions: Array<AttendeeInfo>,
    private val index: Int
) : (AttendeeObserver) -> Unit {
    override fun invoke(observer: AttendeeObserver) {
        // 0 dropped, 1 muted, 2 left, 3 joined; any other index calls unmuted.
        when (index) {
            0 -> observer.onAttendeesDropped(actions)
            1 -> observer.onAttendeesMuted(actions)
            2 -> observer.onAttendeesLeft(actions)
            3 -> observer.onAttendeesJoined(actions)
            else -> observer.onAttendeesUnmuted(actions)
        }
    }
}
