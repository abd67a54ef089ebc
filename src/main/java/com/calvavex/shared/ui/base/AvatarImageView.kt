package com.calvavex.shared.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.calvavex.shared.R as AppResources
import com.calvavex.telehealth.common.R
import ui.dpToPx

// region AvatarImageView class
/** An [ImageView] surrounded with a border that can display initials and/or a url image */
class AvatarImageView : AppCompatImageView {
  // endregion

  // region Properties
  private val textPaint = Paint()
  private val bounds = RectF()
  private var textWidth = 0f
  private var initials = ""
  var imageLoaded = false
    private set
  // endregion

  // region Custom constructors
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
  // endregion

  // region Custom methods
  /**
   * Optionally display the image if there is a [url] or the initials if the url is empty or
   * fails to load
   *
   * @param url the absolute url path to an image file
   * @param initials the initials representing the avatar
   */
  fun loadAvatar(url: String?, initials: String) {
    this.initials = initials
    // Measured with the paint set up in onFinishInflate, so call this after inflation or the width
    // uses the default text size.
    textWidth = textPaint.measureText(initials)
    if (url == null || url.isEmpty()) {
      // An earlier picture, or its request still running, gives way to the initials
      dispose()
      setImageDrawable(null)
      imageLoaded = false
      return
    }
    // The initials are hidden as soon as a request starts, not when it succeeds; only the error
    // listener brings them back.
    imageLoaded = true
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(100)
        .transformations(CircleCropTransformation())
        .listener(onError = { _, _ ->
          // Fall back to drawing the initials
          imageLoaded = false
          invalidate()
        })
        .target(this)
        .build()
    context.imageLoader.enqueue(request)
  }
  // endregion

  // region Lifecycle methods
  override fun onFinishInflate() {
    super.onFinishInflate()
    // Clears the will-not-draw flag so onDraw runs and paints the initials.
    setWillNotDraw(false)
    setBackgroundResource(AppResources.drawable.avatar_bg_circle)
    textPaint.apply {
      textSize = dpToPx(context, 12).toFloat()
      color = resources.getColor(R.color.smoke_700)
      if (!isInEditMode) {
        typeface = ResourcesCompat.getFont(context, AppResources.font.roboto_semibold)
      }
    }
  }

  override fun onSizeChanged(
      w: Int,
      h: Int,
      oldw: Int,
      oldh: Int
  ) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Indexed assignment calls RectF.set(0, 0, w, h), so the bounds cover the whole view and
    // centerX/centerY give its middle, e.g. (20, 20) for a 40x40 view.
    bounds[0f, 0f, w.toFloat()] = h.toFloat()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (isInEditMode) {
      initials = "AF"
      textWidth = textPaint.measureText(initials)
    }
    if (!imageLoaded) {
      // Subtracting half the measured width centres the text horizontally; adding the font's
      // bottom metric to centerY places the baseline.
      canvas.drawText(
          initials, bounds.centerX() - textWidth / 2, bounds.centerY() + textPaint.fontMetrics.bottom,
          textPaint)
    }
  }
  // endregion
}
// endregion
