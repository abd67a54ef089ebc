/*
 * Handles layout changes for one target, chosen by an integer type: 0 for a
 * THDraggableVideoContainer, 1 for a PreviewView, 2 for a RalveVioController, and any other value
 * for a CarouselLayoutManager. The target must match its type, or the cast throws a
 * ClassCastException on the first layout change.
 */
package app.call.ui

import android.view.View
import androidx.camera.view.PreviewView
import com.google.android.material.carousel.CarouselLayoutManager
import com.calvavex.shared.ui.session.ui.THDraggableVideoContainer
import ralvevio.RalveVioController
import ui.widget.isLandscape
import kotlin.math.absoluteValue

class ViewLayoutChangeListener(
    private val target: Any,
    private val type: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (type) {
            0 -> {
                // True when the container's height differs from its previous height
                val heightChanged = (top - bottom).absoluteValue != (oldTop - oldBottom).absoluteValue
                val container = target as THDraggableVideoContainer
                var newTop = top
                // In landscape the previous top is kept unless the height changed while dragged open
                if (container.isLandscape() && (!heightChanged || !container.currentDrawerStateOpen)) {
                    newTop = oldTop
                }
                v?.top = newTop
                // The bottom edge always returns to its previous value.
                v?.bottom = oldBottom

                var newLeft = oldLeft
                // Don't override the position while the view is being dragged
                if (!container.settleDirectly) {
                    // When not dragging, the left edge snaps to the collapsed X if the drawer is
                    // open and to the settle X otherwise. This needs a non-null view.
                    newLeft = if (container.currentDrawerStateOpen) container.getCollapsedX(v!!) else container.getSettleX(v!!)
                }
                v?.left = newLeft
                // In portrait the previous right edge is kept; in landscape the new one is used.
                v?.right = if (!container.isLandscape()) oldRight else right
            }

            1 -> {
                val previewView = target as PreviewView
                // Redraw the preview when its size changes
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    previewView.invalidate()
                    previewView.requestLayout()
                    previewView.viewPort
                }
            }

            2 -> {
                target as RalveVioController
                target.showTooltip()
            }

            else -> {
                target as CarouselLayoutManager
                // Any change to any of the four edges counts.
                if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
                    // Posting defers the relayout until after the current layout callback returns.
                    v!!.post { target.requestLayout() }
                }
            }
        }
    }
}
