package app.ui.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A list row's background: the list's first row rounds its top corners, the last its bottom ones.
 */
fun listItemShape(isFirstInList: Boolean, isLastInList: Boolean): Shape {
    val top = if (isFirstInList) 8.dp else 0.dp
    val bottom = if (isLastInList) 8.dp else 0.dp
    return RoundedCornerShape(topStart = top, topEnd = top, bottomEnd = bottom, bottomStart = bottom)
}
