package app.ui.touch

import android.view.MotionEvent

/**
 * What receives the touch events a `TouchEventForwarder` hands on (a view's `onTouchEvent`).
 */
interface TouchHost {
    fun onTouchEvent(event: MotionEvent): Boolean
}
