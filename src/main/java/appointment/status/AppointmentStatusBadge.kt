/*
 * Draws a small rounded pill naming an appointment's confirmation status, but only for pending,
 * the three cancellation kinds and no-show; every other status draws nothing. The status picks
 * three things: a background colour, a label string and a text colour. Pending is grey on grey,
 * and the cancellation kinds and no-show are red on red. The label is read from string resources
 * and upper-cased before display.
 */
package appointment.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.appointment3.ConfirmationStatus as AppointmentStatus
import app.appointment3.ConfirmationStatus.CANCELLED
import app.appointment3.ConfirmationStatus.CLINICIAN_CANCELLED
import app.appointment3.ConfirmationStatus.CONFIRMED
import app.appointment3.ConfirmationStatus.LATE_CANCELLED
import app.appointment3.ConfirmationStatus.NO_SHOW
import app.appointment3.ConfirmationStatus.PENDING
import com.calvavex.clients.R
import ui.theme.colors.BLUE_100
import ui.theme.colors.GREY
import ui.theme.colors.GREY_50
import ui.theme.colors.RED_100
import ui.theme.colors.RED_50
import ui.theme.typography.H7
import java.util.Locale

internal object AppointmentStatusBadge {
    @Composable
    fun AppointmentStatusBadge(status: AppointmentStatus, modifier: Modifier) {
        // Only these five statuses produce any composable, so for any other status the caller's
        // modifier is never applied and no space is taken in the layout.
        if (status == PENDING || status == CANCELLED || status == CLINICIAN_CANCELLED || status == LATE_CANCELLED || status == NO_SHOW) {
            val composeModifier = modifier.wrapContentSize()
            val statusBackgroundColor = when (status) {
                PENDING -> GREY_50
                CANCELLED, CLINICIAN_CANCELLED, LATE_CANCELLED, NO_SHOW -> RED_50
                else -> GREY_50
            }
            // Background comes before padding in the chain, so the 8 by 4 dp padding sits inside
            // the coloured shape. The integer argument to RoundedCornerShape is a percentage of
            // the badge's size, not dp.
            val backgroundModifier = composeModifier.background(statusBackgroundColor, RoundedCornerShape(20))
                .padding(horizontal = 8.dp, vertical = 4.dp)
            Box(backgroundModifier) {
                val statusTextRes = when (status) {
                    PENDING -> R.string.appointment_confirmation_status_pending
                    // Late cancellations and no-shows reuse the plain cancelled label below; only
                    // clinician cancellation has text of its own.
                    CANCELLED -> R.string.appointment_confirmation_status_canceled
                    CLINICIAN_CANCELLED -> R.string.appointment_confirmation_status_clinician_canceled
                    LATE_CANCELLED -> R.string.appointment_confirmation_status_canceled
                    NO_SHOW -> R.string.appointment_confirmation_status_canceled
                    CONFIRMED -> R.string.appointment_confirmation_status_confirmed
                    else -> R.string.appointment_confirmation_status_unknown
                }
                // Upper-casing with Locale.ROOT keeps the result independent of the device locale,
                // so language-specific case rules do not change the label.
                Text(stringResource(statusTextRes).uppercase(Locale.ROOT), color = when (status) {
                    PENDING -> GREY
                    CANCELLED, CLINICIAN_CANCELLED, LATE_CANCELLED, NO_SHOW -> RED_100
                    else -> BLUE_100
                }, style = H7)
            }
        }
    }
}
