package ui

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in pixels on [context]'s display. */
fun dpToPx(context: Context?, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context?.resources?.displayMetrics).toInt()
