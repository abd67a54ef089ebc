/*
 * Lets a child of a THDraggableVideoContainer be dragged along one axis: vertically in landscape,
 * horizontally otherwise. On release, the container is asked to expand or collapse the view. Each
 * position change stores how far the view sits along its drag range. That fraction, together with
 * the release velocity, picks the outcome. The callback also flags container.settleDirectly while
 * a drag is active, and on the first capture it turns on interaction and attaches
 * container.scrollHelper as the child's layout listener.
 */
package app.call.ui

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.calvavex.shared.ui.session.ui.THDraggableVideoContainer
import ui.widget.isLandscape

class DraggableDragCallback(
    private val container: THDraggableVideoContainer,
) : ViewDragHelper.Callback() {

    private var dragFraction = 0f

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val velocity = if (isLandscape()) yvel else xvel
        // Expands past 60% of the range or on any positive fling along the active axis. For
        // example, a fraction of 0.5 at zero velocity collapses, while 0.7 expands.
        if (dragFraction > 0.6 || velocity > 0) {
            container.expandReleasedView(releasedChild)
        } else {
            container.collapseReleasedView(releasedChild)
        }
    }

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        // Only a view tagged "draggable_view" can be dragged; any other child is refused.
        val capture = child.tag == "draggable_view"
        // The layout change listener is attached only once
        if (capture && !container.interactionEnabled) {
            container.interactionEnabled = true
            child.addOnLayoutChangeListener(container.scrollHelper)
        }
        return capture
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        return if (isLandscape()) {
            child.left
        } else {
            // Keeps the left edge between the container's left padding and its full width.
            left.coerceAtLeast(container.paddingLeft).coerceAtMost(container.width)
        }
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return if (isLandscape()) {
            top.coerceAtLeast(container.paddingTop).coerceAtMost(container.height)
        } else {
            child.top
        }
    }

    override fun getViewHorizontalDragRange(child: View): Int {
        // A zero range on the inactive axis stops ViewDragHelper from dragging along it.
        return if (isLandscape()) 0 else container.measuredWidth
    }

    override fun getViewVerticalDragRange(child: View): Int {
        return if (isLandscape()) container.measuredHeight else 0
    }

    override fun onViewDragStateChanged(state: Int) {
        // True only while a finger is actively dragging; idle and settling states reset it to
        // false.
        container.settleDirectly = if (state == ViewDragHelper.STATE_DRAGGING) {
            true
        } else {
            false
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        dragFraction = if (isLandscape()) {
            // Position over the container's measured height, so a top of 300 in a 600-pixel
            // container gives 0.5.
            top / getViewVerticalDragRange(changedView).toFloat()
        } else {
            left / getViewHorizontalDragRange(changedView).toFloat()
        }
    }

    private fun isLandscape() = container.isLandscape()
}
