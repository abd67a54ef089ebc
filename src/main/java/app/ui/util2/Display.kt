package app.ui.util2

import android.content.Context

/** Converts a dp value to pixels using the display density. */
fun dpToPx(context: Context, dp: Float): Float {
  // For example, 16 dp at density 2.0 gives 32 px.
  return dp * context.resources.displayMetrics.density
}

/** [dpToPx] on this context. */
@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

/**
 * Returns width first, then height.
 */
fun screenSizePixels(context: Context): IntArray {
  val metrics = context.resources.displayMetrics
  val widthPixels = metrics.widthPixels
  val heightPixels = metrics.heightPixels
  return intArrayOf(widthPixels, heightPixels)
}
