/*
 * Holds state for a motion-driven dialog of waiting guests: a carousel, its adapter, pending views
 * and the guest entries. The shown code gives it no behaviour of its own.
 */
package com.calvavex.shared.ui.session.ui.waitingroom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import canvas.CanvasState

class WaitingRoomControlsDialogView(
    context: Context,
    attrs: AttributeSet?
) : MotionLayout(context, attrs, 0) {
    /**
     * The carousel and adapter stay null until a caller assigns them.
     */
    var carousel: Carousel? = null
    var adapter: CanvasState? = null
    val pendingViews = ArrayList<View>()
    /** The guests waiting to join, in the order the carousel shows them. */
    val items = ArrayList<app.call.ui.WaitingRoomEntryViewState>()
}
