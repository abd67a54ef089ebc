package ui.widget

import android.content.Context

/** [dp] density-independent pixels in this context's pixels. */
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)
