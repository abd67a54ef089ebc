package strings

import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's strings, filled in with their format arguments.
 */
class StringProvider(private val context: Context) {

    fun resolve(@StringRes res: Int, vararg format: Any): String = context.getString(res, *format)

    fun getString(@StringRes res: Int, vararg format: Any): String = resolve(res, *format)

    /**
     * For a string whose wording follows the count it shows.
     */
    fun resolvePlural(@StringRes res: Int, format: Long): String = context.getString(res, format)

    /** The string for [count], filled in with it. */
    fun getStringWithCount(@StringRes res: Int, count: Long): String = resolvePlural(res, count)
}
