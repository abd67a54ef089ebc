/*
 * Draws a chat-bubble path behind the view's text. onMeasure rebuilds the path from the measured
 * size on every measure pass, and onDraw fills it before the text is drawn. isOutgoing and
 * showTail are read while the path is built, so a change shows up only after the next measure. The
 * fill colour is picked once, in init.
 */
package com.calvavex.shared.ui.session.ui.messaging

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calvavex.shared.R

/**
 * Custom TextView that draws a chat-bubble background behind its text.
 */
class ChatMessageItemView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    companion object {
        const val zeroIndex = 0
    }

    /**
     * The paint and path are shared between onMeasure, which fills the path, and onDraw, which
     * paints it.
     */
    val bubblePaint = Paint()
    val bubblePath = Path()

    // ---------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------

    var isOutgoing: Boolean = true
    /**
     * Both flags are read only in onMeasure. Changing them takes effect after the view is measured
     * again.
     */
    var showTail: Boolean = true

    /**
     * cornerRadius and bubbleInset read the same dimension, so they are always equal. The tail
     * geometry below relies on this to land exactly on the bottom edge.
     */
    val cornerRadius = resources.getDimensionPixelSize(
        R.dimen.message_item_internal_padding
    ).toFloat()
    val bubbleInset = resources.getDimensionPixelSize(
        R.dimen.message_item_internal_padding
    ).toFloat()

    // Top corners rounded, bottom corners square.
    val cornerRadii = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        zeroIndex.toFloat(),
        zeroIndex.toFloat(),
        zeroIndex.toFloat(),
        zeroIndex.toFloat()
    )

    // ---------------------------------------------------------------------------
    // Init
    // ---------------------------------------------------------------------------

    init {
        bubblePaint.apply {
            isAntiAlias = true
            // init runs after the property initialisers, so the colour follows isOutgoing's value
            // at construction and does not change when the flag is set later.
            color = if (isOutgoing) {
                resources.getColor(R.color.sky_900, context.theme)
            } else {
                resources.getColor(R.color.smoke_200, context.theme)
            }
        }

        clipToOutline = false
        // The listener returns showContextMenu's result as its handled flag.
        setOnLongClickListener {
            showContextMenu()
        }
    }

    // ---------------------------------------------------------------------------
    // Drawing
    // ---------------------------------------------------------------------------

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(bubblePath, bubblePaint)
        // super.onDraw last so the text renders on top of the bubble background.
        super.onDraw(canvas)
    }

    // ---------------------------------------------------------------------------
    // Path construction
    // ---------------------------------------------------------------------------

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // addRoundRect appends to the path. Without this reset, shapes from earlier measure passes
        // would pile up.
        bubblePath.reset()

        // The bubble spans the full height but is inset horizontally on both sides, which leaves
        // room for a tail. For example, width 200 and inset 8 give a rectangle from x 8 to x 192.
        bubblePath.addRoundRect(
            bubbleInset,
            zeroIndex.toFloat(),
            measuredWidth - bubbleInset,
            measuredHeight.toFloat(),
            cornerRadii,
            Path.Direction.CW
        )

        if (showTail) {
            if (isOutgoing) {
                bubblePath.apply {
                    // The tail starts on the bubble's right edge, two corner radii above the
                    // bottom. With height 50 and inset 8, that point is (192, 34).
                    moveTo(
                        measuredWidth - bubbleInset,
                        measuredHeight - (2 * cornerRadius)
                    )
                    // The end point is relative: (+8, +16) from (192, 34) gives (200, 50), the
                    // view's bottom-right corner.
                    rCubicTo(
                        zeroIndex.toFloat(),
                        bubbleInset * 1.75f,
                        bubbleInset,
                        bubbleInset * 1.75f,
                        bubbleInset,
                        2 * bubbleInset
                    )
                    // Steps back left by the inset to (192, 50). close() then returns to (192,
                    // 34), which forms a filled wedge.
                    rLineTo(-bubbleInset, zeroIndex.toFloat())
                    close()
                }
            } else {
                bubblePath.apply {
                    // This mirrors the outgoing tail on the left edge: with inset 8 and height 50,
                    // it starts at (8, 34), curves to (0, 50), then runs to (8, 50).
                    moveTo(bubbleInset, measuredHeight - (2 * cornerRadius))
                    rCubicTo(
                        zeroIndex.toFloat(),
                        bubbleInset * 1.75f,
                        0 - bubbleInset,
                        bubbleInset * 1.75f,
                        0 - bubbleInset,
                        2 * bubbleInset
                    )
                    rLineTo(bubbleInset, zeroIndex.toFloat())
                    close()
                }
            }
        }
    }
}
