package app.ui.touch

import android.view.MotionEvent

/** Forwards motion events to the host's onTouchEvent handler. */
internal class TouchEventForwarder(
  private val type: Int,
  private val host: TouchHost
) : (MotionEvent) -> Unit {
  override fun invoke(event: MotionEvent) {
    // Every event goes to the host as is, whatever type holds.
    host.onTouchEvent(event)
  }
}
