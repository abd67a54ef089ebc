package app.ui.color

import androidx.compose.ui.graphics.Color

/**
 * The colours of an appointment row.
 */
object AppointmentStatusColors {
    val background = Color(0xFFF5F7FA)
    val title = Color(0xFF1F2933)
    val address = Color(0xFF616E7C)
}
