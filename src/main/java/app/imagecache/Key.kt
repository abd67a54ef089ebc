package app.imagecache

import android.content.res.Resources

/**
 * Cache key made of a [Resources.Theme] and a resource id.
 */
data class Key(
    val theme: Resources.Theme,
    val id: Int,
)
