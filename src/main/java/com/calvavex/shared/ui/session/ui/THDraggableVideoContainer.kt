package com.calvavex.shared.ui.session.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable2
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.ui.DraggableDragCallback
import app.call.ui.ViewLayoutChangeListener
import com.calvavex.clients.AppResources
import kotlin.math.min
import ui.widget.isLandscape
import androidx.customview.widget.ViewDragHelper

/** [ViewGroup] to manage drawer drag and show layout. */
class THDraggableVideoContainer
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    // Whether a released view is settled directly instead of smoothly slid into place.
    internal var settleDirectly = false
    internal var interactionEnabled = false

    private var handleSize = 0

    // Whether the drawer is currently open.
    var currentDrawerStateOpen = true

    private val dragHelper: ViewDragHelper =
        // Applies a sensitivity factor of 1.0.
        ViewDragHelper.create(this, 1.0f, DraggableDragCallback(this))
    internal val scrollHelper = ViewLayoutChangeListener(this, 0)

    /**
     * Calculation for the target x position for the draggable view when we expand it.
     *
     *  The calculation is a bit weird since the the collapse and expand functions are different.
     *    - portrait - Expanding the view moves it to `width - handleSize`.
     *    - landscape - Expanding the view keeps x position and just changes y.
     */
    fun getSettleX(view: View): Int = if (isLandscape()) view.left else width - handleSize

    /**
     * Calculation for the target x position for the draggable view when we collapse it.
     *
     *  The calculation is a bit weird since the the collapse and expand functions are different.
     *    - portrait - collapsing the view moves it to `width - paddingRight - view.measuredWidth`.
     *    - landscape - collapsing the view keeps the x position and just changes y.
     */
    fun getCollapsedX(view: View): Int {
        return if (isLandscape()) view.left else width - paddingRight - view.measuredWidth
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This is the smaller of the handle's two dimensions. It stays 0 until inflation finishes,
        // which would settle the view fully off the edge.
        handleSize =
            min(
                resources.getDimensionPixelSize(
                    AppResources.dimen.hide_minimized_participants_handle_width
                ),
                resources.getDimensionPixelSize(
                    AppResources.dimen.hide_minimized_participants_handle_height
                )
            )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This always returns true, so the container keeps receiving the rest of a gesture once it
        // has started.
        dragHelper.processTouchEvent(event)
        return true
    }

    // In portrait, x moves to width - handleSize and y stays put. In landscape, y moves to height
    // - handleSize and x stays put.
    fun expandReleasedView(
        releasedChild: View
    ) {
        if (settleDirectly) {
            val settleY = if (isLandscape()) height - handleSize else releasedChild.top

            if (dragHelper.settleCapturedViewAt(
                    getSettleX(releasedChild),
                    settleY
                )
            ) {
                animateHandleIcon(AppResources.drawable.avd_drawer_expand)
                // computeScroll runs during drawing, so this invalidation starts the per-frame
                // loop that keeps the settle moving.
                postInvalidateOnAnimation()
            }
        } else if (
            dragHelper.smoothSlideViewTo(
                releasedChild, getSettleX(releasedChild),
                if (isLandscape()) height - handleSize else releasedChild.top
            )
        ) {
            animateHandleIcon(AppResources.drawable.avd_drawer_expand)
            postInvalidateOnAnimation()
        }
        // This is set whether or not settling started. Expanding marks the drawer closed and
        // collapsing marks it open.
        currentDrawerStateOpen = false
    }

    fun collapseReleasedView(
        releasedChild: View
    ) {

        if (settleDirectly) {
            val settleY = if (isLandscape()) {
                // This keeps the view inside the bottom padding. For example, with height 720,
                // paddingBottom 16 and a view height 200, y = 504.
                height - paddingBottom - releasedChild.measuredHeight
            } else {
                releasedChild.top
            }
            if (dragHelper.settleCapturedViewAt(
                    getCollapsedX(releasedChild),
                    settleY
                )
            ) {
                animateHandleIcon(AppResources.drawable.avd_drawer_collapse)
                postInvalidateOnAnimation()
            }
        } else if (
            dragHelper.smoothSlideViewTo(
                releasedChild,
                getCollapsedX(releasedChild),
                if (isLandscape()) {
                    height - paddingBottom - releasedChild.measuredHeight
                } else {
                    releasedChild.top
                }
            )
        ) {
            val handleImageView = findViewById<ImageView>(AppResources.ViewIds.hide_minimized_image)
            if (handleImageView != null) {
                animateHandleIcon(AppResources.drawable.avd_drawer_collapse)
            }
            releasedChild.requestLayout()
            postInvalidateOnAnimation()
        }
        currentDrawerStateOpen = true
    }

    // resId must be a drawable implementing Animatable2 (API 23+), otherwise the cast throws
    // ClassCastException. Nothing happens if the handle image is absent.
    fun animateHandleIcon(resId: Int) {
        findViewById<ImageView>(AppResources.ViewIds.hide_minimized_image)?.let { view ->
            view.setImageResource(resId)
            val drawable = view.drawable as Animatable2
            drawable.start()
        }
    }

    override fun computeScroll() {
        // Frames keep being requested only while g() returns true.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
