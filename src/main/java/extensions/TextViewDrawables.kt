package extensions

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Puts the given drawables around the text (start, top, end, bottom); a null leaves that side empty. */
fun TextView.setDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
