package chat

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.meeting3.ChimeMeetingController

/**
 * Joins the chat to the room of the call [activity] shows (the screen's meeting controller, made
 * through [factory] as the screen makes it), unless it already is: over the room's socket, as this
 * device.
 */
fun ChatViewModel.attachToCallOf(activity: FragmentActivity, factory: ViewModelProvider.Factory) {
    if (isAttached) return
    val session = ViewModelProvider(activity, factory)[ChimeMeetingController::class.java]
    attach(RoomChatChannel(session.socket, session.getSettingsPrefs()))
}
