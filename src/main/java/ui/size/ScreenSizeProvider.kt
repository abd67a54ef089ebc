/*
 * Provides a square Size whose two sides both equal the display's longer edge in pixels, and
 * ignores scope. For example, a 1080 by 2340 display gives 2340 by 2340. Two providers are equal
 * when their contexts are equal.
 */
package ui.size

import android.content.Context
import kotlin.math.max
import l3.f_2

public class ScreenSizeProvider(private val context: Context) : SizeProvider {
     override fun provide(scope: f_2): Size {
        val metrics = context.resources.displayMetrics
        val size = PixelDimension(max(metrics.widthPixels, metrics.heightPixels))
        return Size(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeProvider) return false

        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int = context.hashCode()
}
