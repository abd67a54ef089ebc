package callbacks

import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.meeting3.ChimeMeetingController
import meeting.DefaultPublisherViewModel
import com.calvavex.shared.ui.session.SessionActivity

/**
 * The call screen's lazily made parts, by [kind]: 1 the session (the room's Chime meeting), 2 the
 * publisher (this device's camera and microphone), 3 the provider of the participants' stream view
 * models, any other the window's system-bar controller. The view models come from the DI container
 * through the call screens' factory and live as long as the screen's view model store.
 */
class SessionLazyInitializer(
    private val activity: SessionActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> ViewModelProvider(activity, activity.sessionViewModelFactory)[ChimeMeetingController::class.java]
        2 -> ViewModelProvider(activity, activity.sessionViewModelFactory)[DefaultPublisherViewModel::class.java]
        3 -> ViewModelProvider(activity, activity.sessionViewModelFactory)
        else -> WindowInsetsControllerCompat(activity.window, activity.viewBinding.root)
    }
}
