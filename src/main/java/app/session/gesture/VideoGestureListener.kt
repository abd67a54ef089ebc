/*
 * Routes GestureDetector callbacks to one of three targets according to kind. Each handler casts
 * the target when it is used, so a kind that does not match its target fails only when that
 * gesture arrives. Kinds without a branch fall back to the SimpleOnGestureListener defaults.
 */
package app.session.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.calvavex.shared.ui.session.participant.VideoStreamView
import ralvevio.TooltipView

// Kind selects the target: 0 is a VideoStreamView, 1 a GestureTarget, 2 a TooltipView.
class VideoGestureListener(
    private val target: Any,
    private val kind: Int
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean = when (kind) {
        0 -> {
            val view = (target) as VideoStreamView
            // A null state or listener skips the action, but the tap is still reported as
            // consumed.
            view.viewState?.let {
                view.interactionListener?.performAction(it)
            }
            true
        }
        1 -> {
            e.x
            target as GestureTarget
            e.y
            true
        }
        else -> super.onDoubleTap(e)
    }

    override fun onDown(e: MotionEvent): Boolean = when (kind) {
        // Claims the down event, whereas SimpleOnGestureListener's default returns false.
        0, 2 -> true
        else -> super.onDown(e)
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            0 -> {
                super.onLongPress(e)
                val view = target as VideoStreamView
                view.viewState?.let {
                    view.interactionListener?.performAlternateAction(it)
                }
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean = when (kind) {
        0 -> {
            val view = target as VideoStreamView
            view.interactionListener?.dismiss()
            true
        }
        2 -> {
            val view = target as TooltipView
            // A tap outside the text box reports false. Inside the box, only a tap on the close
            // icon reports true, so a tap on the body text invokes no callback.
            if (!view.textBoxRect.contains(e.x, e.y)) {
                view.onTooltipClick?.invoke(false)
            } else if (view.closeIconRect.contains(e.x, e.y)) {
                view.onTooltipClick?.invoke(true)
            }
            true
        }
        else -> super.onSingleTapUp(e)
    }
}
