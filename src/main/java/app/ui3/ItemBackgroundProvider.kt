package app.ui3

import androidx.annotation.DrawableRes

/**
 * A cell whose background follows its place in its group: first, last, both or neither.
 */
interface ItemBackgroundProvider {
    @DrawableRes
    fun getItemBackground(isFirst: Boolean, isLast: Boolean): Int
}
