package app.actions

import androidx.annotation.DrawableRes

/**
 * A row of a text-with-icon list: its text and the icon drawn at its end.
 */
data class ItemModel(
    val text: String,
    @DrawableRes val icon: Int,
)
