/*
 * Renders one appointment as a tappable list row in Compose, and tapping anywhere on it passes the
 * appointment to the action listener. The background shape is chosen from the item's first/last
 * flags, so rows drawn one after another can read as a single block. A divider sits under every
 * row except the last. Whether the appointment is a video visit decides both the leading icon and
 * whether an address line can appear.
 */
package app.appointment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.ActionListener
import appointment.status.AppointmentStatusBadge
import appointments2.AppointmentItem as Appointment
import app.ui.color.AppointmentStatusColors
import app.ui.divider.ListDivider
import app.ui.painter.PainterImage
import app.ui.shape.listItemShape
import app.ui.typography.AppTypography
import com.calvavex.clients.R

object AppointmentItem {
    @Composable
    fun render(appointment: Appointment, actionListener: ActionListener) {
        // The click handler and ripple sit on the outermost Column, so the whole row responds to a
        // tap. The interaction source is remembered so it survives recomposition.
        Column(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { actionListener.onAction(appointment) },
            ),
        ) {
            // The same background colour is used for every row, and only the shape changes with
            // the isFirstInList and isLastInList flags.
            Row(
                modifier =
                Modifier.fillMaxWidth().background(
                    AppointmentStatusColors.background,
                    listItemShape(appointment.isFirstInList, appointment.isLastInList),
                ),
            ) {
                // Video appointments show the telehealth icon, and all others show the office
                // location icon.
                PainterImage.Image(
                    painter = painterResource(
                        if (appointment.isVideoOffice)
                            R.drawable.ic_telehealth
                        else R.drawable.ic_location_office,
                    ),
                    modifier = Modifier.padding(top = 16.dp, start = 16.dp),
                )
                Spacer(Modifier.width(12.dp))
                // The Box wraps only the text column, so the divider aligned to its bottom centre
                // spans the text area and not the icon.
                Box {
                    Column(modifier = Modifier.padding(vertical = 16.dp).padding(end = 16.dp)) {
                        // The date is uppercased at display time, so the value in the model keeps
                        // its own casing.
                        Text(
                            text = appointment.dateText.uppercase(),
                            style = AppTypography.body.copy(color = AppointmentStatusColors.title),
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = appointment.clinician,
                            style = AppTypography.body.copy(color = AppointmentStatusColors.title),
                        )
                        val address = appointment.locationAddress
                        // Both conditions must hold. A video appointment that still carries an
                        // address shows no address line, and its 4dp spacer is skipped as well.
                        val hasLocationAddress = !appointment.isVideoOffice && address.isNotEmpty()
                        if (hasLocationAddress) {
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = address,
                                style = AppTypography.detail.copy(color = AppointmentStatusColors.address),
                            )
                        }
                        // The status badge is always drawn, whether or not an address line came
                        // before it.
                        AppointmentStatusBadge.AppointmentStatusBadge(
                            status = appointment.confirmationStatus,
                            modifier = Modifier.padding(top = 12.dp, end = 8.dp),
                        )
                    }
                    // The last row gets no divider, which keeps a line from appearing below the
                    // end of the list.
                    if (!appointment.isLastInList) {
                        ListDivider.Divider(Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }
}
