/*
 * Draws a conversation avatar by hand on a 40dp square. For a single chat it draws one circle with
 * the first title and, when unread, a dot. For a group it draws two 26dp circles, one bottom-left
 * and one top-right, with the first two titles, plus the same optional dot in the bottom-right
 * corner. The public fields singleChat, unread and titles are plain properties with no setters, so
 * changing them does not redraw the view by itself. The group text paint is recoloured before each
 * use because both circles share it.
 */
package com.calvavex.clients.module.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calvavex.clients.R
import util.dpToPx

class ConversationAvatarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  /**
   * drawBorder grows a rect by this amount on every side before it strokes the ring.
   */
  private val borderWidth = context.dpToPx(1f)

  private val singleSize = context.dpToPx(40f)

  /**
   * Inside the 40dp square, the two group circles span 0–26dp and 14–40dp on each axis, so they
   * overlap by 12dp.
   */
  private val multipleSize = context.dpToPx(26f)

  /**
   * The unread dot sits in the bottom-right 10dp corner.
   */
  private val unreadSize = context.dpToPx(10f)

  /**
   * This colour and the next one are written into the shared multipleTextPaint before each group
   * title is drawn.
   */
  private val singleTextColor = ContextCompat.getColor(context, R.color.messaging_avatar_single_text)

  private val multipleTextColor = ContextCompat.getColor(context, R.color.messaging_avatar_multiple_text)

  /**
   * drawBorder writes this into borderPaint on every call, so rings always match the screen
   * background.
   */
  private val backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)

  private val singleTextPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.messaging_avatar_single_text)
    textAlign = Paint.Align.LEFT
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
    typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
  }

  private val singleBackgroundPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.messaging_avatar_single_bg)
  }

  private val multipleTextPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.messaging_avatar_multiple_text)
    textAlign = Paint.Align.LEFT
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
    typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
  }

  private val multipleBackgroundPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.messaging_avatar_multiple_bg)
  }

  private val unreadPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.messaging_avatar_unread)
  }

  /**
   * The stroke is 2dp and centred on the grown oval edge, so it reads as a background-coloured gap
   * around the shape.
   */
  private val borderPaint = Paint().apply {
    style = Paint.Style.STROKE
    strokeWidth = context.dpToPx(2f)
    color = ContextCompat.getColor(context, R.color.colorBackground)
    isAntiAlias = true
  }

  var singleChat = true

  var unread = true

  var titles: List<String> = emptyList()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The parent's specs are ignored: the view is always exactly 40dp square, which matches
    // singleSize.
    val size = context.dpToPx(40f).toInt()
    super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY))
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (singleChat) {
      val rect = RectF(0f, 0f, singleSize, singleSize)
      canvas.drawOval(rect, singleBackgroundPaint)
      if (titles.isNotEmpty()) {
        drawCenteredText(canvas, titles[0], rect, singleTextPaint)
      }
      if (unread) {
        drawUnreadDot(canvas)
      }
    } else {
      // This is the bottom-left circle. With a 40dp canvas it spans 14–40dp vertically and 0–26dp
      // horizontally.
      val rect1 = RectF(0f, canvas.height - multipleSize, multipleSize, canvas.height - multipleSize + multipleSize)
      // The first group circle uses the single-chat background, not the group one.
      canvas.drawOval(rect1, singleBackgroundPaint)

      if (titles.isNotEmpty()) {
        // apply mutates the shared paint, which keeps this colour until the second title resets
        // it.
        drawCenteredText(canvas, titles[0], rect1, multipleTextPaint.apply {
          color = singleTextColor
        })
      }
      // This is the top-right circle, drawn after rect1 so that it overlaps it.
      val rect2 = RectF(canvas.width - multipleSize, 0f, canvas.width - multipleSize + multipleSize, multipleSize)
      canvas.drawOval(rect2, multipleBackgroundPaint)
      // Only in night mode does the top circle get a background-coloured ring that separates it
      // from the circle below.
      when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        // drawBorder grows rect2 in place by 1dp on each side. The growth is symmetric, so the
        // text drawn into it afterwards keeps the same centre.
        Configuration.UI_MODE_NIGHT_YES -> drawBorder(canvas, rect2)
      }
      if (titles.size > 1) {
        drawCenteredText(canvas, titles[1], rect2, multipleTextPaint.apply {
          color = multipleTextColor
        })
      }
      // The dot is drawn last so it lies on top of both circles.
      if (unread) drawUnreadDot(canvas)
    }
  }

  /**
   * The passed rect is modified, not copied, so callers see the enlarged bounds afterwards.
   */
  private fun drawBorder(canvas: Canvas, rect: RectF) =
    rect.apply {
      left -= borderWidth
      top -= borderWidth
      right += borderWidth
      bottom += borderWidth
    }.let { canvas.drawOval(it, borderPaint.also { it.color = backgroundColor }) }

  /**
   * The dot always gets a ring, whatever the night mode.
   */
  private fun drawUnreadDot(canvas: Canvas) = RectF(
    canvas.width - unreadSize,
    canvas.height - unreadSize,
    canvas.width.toFloat(),
    canvas.height.toFloat()
  ).also {
    canvas.drawOval(it, unreadPaint)
    drawBorder(canvas, it)
  }

  /**
   * Draws centered [text] inside [rect]
   */
  private fun drawCenteredText(canvas: Canvas, text: String, rect: RectF, paint: Paint) {
    // bounds first holds the target rect rounded out to whole pixels. Its size is saved before
    // getTextBounds overwrites it with the text's bounds.
    val bounds = Rect().also { rect.roundOut(it) }
    val height = bounds.height()
    val width = bounds.width()
    paint.getTextBounds(text, 0, text.length, bounds)
    // The baseline sits half the text height below the rect's centre. For example, a 40px rect
    // with text 12px tall gives a baseline 26px below rect.top, so the glyphs span about 14–26px.
    val yPos = bounds.height() / 2f + height / 2f
    // With left-aligned paint, a 40px rect and text 20px wide give x = 10px + rect.left.
    val xPos = (width / 2f) - (bounds.width() / 2f) + rect.left
    canvas.drawText(text, xPos, yPos + rect.top, paint)
  }
}
