package app.viewstate

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import app.disposable.Disposable

/**
 * Tells [listener] whether the soft keyboard is shown, each time that changes while the activity's
 * layout is redrawn: shown when the visible frame is smaller than the root by over a quarter.
 */
fun registerViewListener(activity: Activity, listener: (isShown: Boolean) -> Unit): Disposable {
    val root = activity.window.decorView.rootView
    var wasShown: Boolean? = null
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val isShown = root.height - frame.height() > root.height / 4
        if (isShown != wasShown) {
            wasShown = isShown
            listener(isShown)
        }
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    return Disposable { root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
}
