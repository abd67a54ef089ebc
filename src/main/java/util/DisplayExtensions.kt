package util

import android.content.Context
import app.ui.util2.dpToPx as toPixels

/** Converts a dp value to pixels with this context's display density. */
fun Context.dpToPx(dp: Float): Float = toPixels(this, dp)
