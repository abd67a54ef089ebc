package app.resources

import android.content.Context

/**
 * Resolves string resources through a [Context].
 */
class StringResourceProvider(private val context: Context) {
    /**
     * An unknown id throws Resources.NotFoundException instead of returning a fallback.
     */
    fun getStringResource(resId: Int): String {
        return context.getString(resId)
    }
}
