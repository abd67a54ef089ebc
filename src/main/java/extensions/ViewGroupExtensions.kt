package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates [layoutResId] with this group's layout params, not attached: the caller adds it.
 */
fun ViewGroup.inflateLayout(layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)
