package navigation

import android.app.Activity

/** The waiting room's way out: closes the screen it belongs to. */
class PreviewNavigator(private val activity: Activity) {
    fun close() = activity.finish()
}
