/*
 * Draws one or two circular avatars, each a filled circle with centered text, from a list of
 * (text, color) pairs. onFinishInflate sets up the three shared Paint objects and the dp-based
 * radius, and onSizeChanged stores the view bounds that every position is measured from. onDraw
 * picks a layout from the size of avatarsData: one entry draws a single centered circle, more than
 * one goes to drawAvatars, and an empty list draws nothing. In the layout editor, fixed
 * placeholder initials and colors are drawn instead of real data.
 */
package com.calvavex.shared.ui.session.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calvavex.clients.AppResources
import ui.widget.dpToPx

/**
 * MultipleAvatarView of the avatar shows first two users.
 */
class MultipleParticipantsAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    /**
     * The outline paint has a 2 dp stroke and an 8 dp black shadow, and it is used only in the
     * two-avatar layout.
     */
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val textPaint = Paint()
    /**
     * Holds the whole-view rectangle set by onSizeChanged; every circle center and text position
     * is derived from its center.
     */
    private val bounds = RectF()
    /**
     * Circle radius in pixels, set to 16 dp in onFinishInflate and 0 until then.
     */
    private var avatarRadius = 0
    /**
     * Each pair is (text drawn inside the circle, fill color). Only the first two entries are
     * drawn, and changing the list does not redraw the view by itself.
     */
    var avatarsData: MutableList<Pair<String, Int>> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Edit mode always uses the placeholder two-avatar drawing, whatever avatarsData holds.
        if (isInEditMode) {
            drawAvatars(canvas, avatarsData)
            return
        } else {
            if (avatarsData.size == 1) {
                val person = avatarsData[0]
                fillPaint.color = person?.second ?: Color.RED

                // A single avatar is centered in the view and drawn without the outline paint.
                canvas.drawCircle(
                    /* cx = */ bounds.centerX(),
                    /* cy = */ bounds.centerY(),
                    /* radius = */ avatarRadius.toFloat(),
                    /* paint = */ fillPaint
                )

                val text = if (isInEditMode) {
                    "JS"
                } else {
                    person?.first
                }

                // The text is centered horizontally by subtracting half its measured width, and
                // the baseline is shifted down from the center by the font metrics' bottom value.
                canvas.drawText(
                    /* text = */ text ?: "",
                    /* x = */ bounds.centerX() - textPaint.measureText(text) / 2,
                    /* y = */ bounds.centerY() + textPaint.fontMetricsInt.bottom,
                    /* paint = */ textPaint
                )
            } else if (avatarsData.size > 1) {
                drawAvatars(canvas, avatarsData)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Clears the will-not-draw flag so that onDraw is invoked for this view.
        setWillNotDraw(false)

        strokePaint.apply {
            isAntiAlias = true
            isDither = true
            color = context.getColor(AppResources.color.stream_preview_bg_color)
            strokeWidth = dpToPx(context, 2).toFloat()
            style = Paint.Style.STROKE
            setShadowLayer(dpToPx(context, 8).toFloat(), 0f, 0f, Color.BLACK)
        }

        fillPaint.apply {
            isAntiAlias = true
        }

        textPaint.apply {
            textSize = dpToPx(context, 12).toFloat()
            color = Color.BLACK
        }

        avatarRadius = dpToPx(context, 16)

        // The semibold typeface is loaded only outside the layout editor; in the editor the fill
        // color starts as red.
        if (isInEditMode) {
            fillPaint.color = Color.RED

        } else {
            val roboto = ResourcesCompat.getFont(context, AppResources.font.roboto_semibold)
            textPaint.typeface = roboto
        }

    }

    /**
     * Draws the first two participants as overlapping avatars; with more than two
     * participants the second avatar shows "..." instead of a name.
     */
    fun drawAvatars(canvas: Canvas?, participants: List<Pair<String, Int>>) {
        // The placeholder branch is taken only in the layout editor.
        val isFirstVideoInitials = isInEditMode

        val strokePaint = strokePaint
        val fillPaint = fillPaint
        val textPaint = textPaint
        val bounds = bounds

        if (isFirstVideoInitials) {
            // Placeholder avatars for the layout editor preview.
            val text = "JM"

            val rightTextWidth = textPaint.measureText(text)
            fillPaint.color = Color.RED

            // With a 16 dp radius, the two centers sit 12 dp left and right of the view center, 24
            // dp apart, so the 32 dp-wide circles overlap by 8 dp.
            val rightLeft = bounds.centerX() - avatarRadius * .75f
            canvas?.drawCircle(
                rightLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), fillPaint
            )
            canvas?.drawCircle(
                rightLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), strokePaint
            )
            canvas?.drawText(
                text,
                rightLeft - rightTextWidth / 2,
                bounds.centerY() + textPaint.fontMetricsInt.bottom,
                textPaint
            )

            val text2 = "JS"

            val leftTextWidth = textPaint.measureText(text2)
            fillPaint.color = Color.GREEN

            val leftLeft = bounds.centerX() + avatarRadius * .75f
            canvas?.drawCircle(
                leftLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), fillPaint
            )
            canvas?.drawCircle(
                leftLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), strokePaint
            )
            canvas?.drawText(
                text2,
                leftLeft - leftTextWidth / 2,
                bounds.centerY() + textPaint.fontMetricsInt.bottom,
                textPaint
            )
        } else {
            // Indices 0 and 1 are both read, so the list must hold at least two pairs; outside
            // edit mode, onDraw calls this only when it does.
            val text = participants[0].first

            val rightTextWidth = textPaint.measureText(text)
            fillPaint.color = participants[0].second

            val rightLeft = bounds.centerX() - avatarRadius * .75f
            canvas?.drawCircle(
                rightLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), strokePaint
            )
            canvas?.drawCircle(
                rightLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), fillPaint
            )
            canvas?.drawText(
                text,
                rightLeft - rightTextWidth / 2,
                bounds.centerY() + textPaint.fontMetricsInt.bottom,
                textPaint
            )

            // With three or more participants, the second circle shows "..." but keeps the second
            // participant's color; with four entries, for example, entries 2 and 3 are never
            // drawn.
            val text2 = if (participants.size > 2) {
                "..."
            } else {
                participants.get(1).first
            }

            val leftTextWidth = textPaint.measureText(text2)
            fillPaint.color = participants[1].second

            val leftLeft = bounds.centerX() + avatarRadius * .75f
            canvas?.drawCircle(
                leftLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), strokePaint
            )
            canvas?.drawCircle(
                leftLeft,
                bounds.centerY(),
                avatarRadius.toFloat(), fillPaint
            )
            canvas?.drawText(
                text2,
                leftLeft - leftTextWidth / 2,
                bounds.centerY() + textPaint.fontMetricsInt.bottom,
                textPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds start at the origin and span the full view, so their center is at (w/2, h/2).
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }
}
