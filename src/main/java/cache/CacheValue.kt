/*
 * Pairs a cached Bitmap with a map of extras. Equality and hashCode combine both fields, and the
 * bitmap is compared with its own equals.
 */
package cache

import android.graphics.Bitmap

class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<*, *>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int =
        31 * bitmap.hashCode() + extras.hashCode()

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
