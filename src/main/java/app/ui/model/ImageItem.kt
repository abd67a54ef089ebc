package app.ui.model

import androidx.annotation.DrawableRes

/**
 * A picture the dashboard shows as a row of its own.
 */
data class ImageItem(@DrawableRes val imageRes: Int)
