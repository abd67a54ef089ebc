package practice

import app.messages.CalendarEvent

/**
 * Asks the profile list to open the list of practices to show or hide.
 */
class ProfileSelectEvent private constructor() : CalendarEvent {
    companion object {
        @JvmField
        val instance = ProfileSelectEvent()
    }
}
