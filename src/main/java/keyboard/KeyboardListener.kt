package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import listener.ListenerRegistration

/**
 * Calls [onVisibilityChanged] whenever the soft keyboard opens or closes over [activity]: the
 * keyboard counts as open while it covers more than a quarter of the window.
 */
fun registerKeyboardListener(activity: Activity, onVisibilityChanged: (Boolean) -> Unit): ListenerRegistration {
    val root = activity.window.decorView
    var wasVisible: Boolean? = null
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val isVisible = root.height - visible.bottom > root.height / 4
        if (isVisible != wasVisible) {
            wasVisible = isVisible
            onVisibilityChanged(isVisible)
        }
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    return ListenerRegistration { root.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}
