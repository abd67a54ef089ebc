package display

import android.content.Context

/**
 * The screen's width and height in pixels.
 */
fun getScreenDimensions(context: Context): IntArray {
    val metrics = context.resources.displayMetrics
    return intArrayOf(metrics.widthPixels, metrics.heightPixels)
}
