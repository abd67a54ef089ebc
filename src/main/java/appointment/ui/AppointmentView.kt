/*
 * Renders a section header item as a full-width column that shows the item's title in the shared
 * section-header text style, followed by a fixed gap.
 */
package appointment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.appointments.SectionHeader as SectionHeaderItem
import theme.AppTextStyles

internal object AppointmentView {
    @Composable
    fun AppointmentContent(appointment: SectionHeaderItem) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
                Text(
                    text = appointment.title,
                    style = AppTextStyles.sectionHeader
                )
            // The 20 dp spacer sits inside the column, so the gap belongs to this header and
            // separates it from whatever is laid out below.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
