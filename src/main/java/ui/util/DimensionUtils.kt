package ui.util

import android.content.Context
import kotlin.math.roundToInt

/** Converts sizes between density-independent pixels and the screen's pixels. */
object DimensionUtils {

    /** [dp] density-independent pixels in pixels for the context's screen density, rounded. */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
