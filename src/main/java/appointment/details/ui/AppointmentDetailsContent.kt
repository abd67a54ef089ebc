/*
 * Lays out the appointment details screen from AppointmentDetailsScreenData as one vertical
 * column. From top to bottom it shows a header with a back button and image, the date with the
 * device zone, the clinician, an optional location, an add-to-calendar link for confirmed
 * appointments, the status badge, and optional cancel and join buttons at the bottom. Every click
 * is an AppointmentDetailsClickHandler whose kind picks the action. Each handler is remembered
 * with actionListener as its key, so the same instance survives recompositions until the listener
 * changes.
 */
package appointment.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.appointment.AppointmentDetailsScreenData
import app.appointment3.ConfirmationStatus
import appointment.status.AppointmentStatusBadge
import com.calvavex.clients.R
import interaction.AppointmentDetailsInteractionHandler
import java.util.TimeZone
import org.joda.time.DateTimeZone
import typography.AppTypography

/**
 * Stateless holder for the screen palette and its single composable; all display data arrives
 * through Content's parameters.
 */
public object AppointmentDetailsContent {

    /**
     * Fully opaque ARGB colours shared by the texts, the header and the cancel button.
     */
    private val headerBackground = Color(0xFFF5F7FA)
    private val allText = Color(0xFF1F2933)
    private val lessImportantText = Color(0xFF616E7C)
    private val pinkLight = Color(0xFFE12D7A)
    private val gray = Color(0xFFE4E7EB)

    @Composable
    public fun Content(screenData: AppointmentDetailsScreenData, actionListener: AppointmentDetailsInteractionHandler) {
        // An empty address hides the whole location block.
        val hasLocation = screenData.locationAddressText.length > 0
        val status = screenData.confirmationStatus
        // Only CONFIRMED shows the calendar link; any other status shows just the badge.
        val isConfirmed = status == ConfirmationStatus.CONFIRMED
        val sectionSpacing = 24.dp
        val horizontalPadding = 20.dp
        Column {
            // Header box with back button and image
            Box(Modifier.fillMaxWidth().height(213.dp).background(headerBackground)) {
                // The back button is pinned to the top start corner with 8 padding on start and
                // top; the image is centred.
                IconButton(
                    onClick = remember(actionListener) { AppointmentDetailsClickHandler(actionListener, 0) },
                    modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 8.dp),
                ) {
                    // A null content description leaves the icon without a spoken label.
                    Icon(painterResource(R.drawable.ic_arrow_back), null)
                }
                Image(painterResource(screenData.image), null, Modifier.align(Alignment.Center))
            }

            // Date with time zone. The zone name is the short, standard-time form even during
            // daylight time; the result reads date, then the zone in parentheses, upper-cased.
            Spacer(Modifier.height(sectionSpacing))
            // The zone comes from Joda's default zone, not from screenData, so the label follows
            // the device setting rather than the appointment.
            val displayName = DateTimeZone.getDefault().toTimeZone().getDisplayName(false, TimeZone.SHORT)
            // For example, dateText "Mon 10:00" with zone EST becomes "MON 10:00 (EST)", because
            // uppercase applies to the whole joined string.
            Text(
                (screenData.dateText + " (" + displayName + ")").uppercase(),
                Modifier.padding(horizontal = horizontalPadding), allText, style = AppTypography.caption
            )

            // Clinician
            Spacer(Modifier.height(sectionSpacing))
            Text(screenData.clinician, Modifier.padding(horizontal = horizontalPadding), allText, style = AppTypography.title)

            // Location
            if (hasLocation) {
                Spacer(Modifier.height(sectionSpacing))
                Text(
                    screenData.locationAddressText, Modifier.padding(horizontal = horizontalPadding),
                    lessImportantText, style = AppTypography.body
                )
            }

            // Add to calendar
            if (isConfirmed) {
                Spacer(Modifier.height(sectionSpacing))
                // Kind 1 leads to the calendar action, which does nothing when the view model has
                // no screen data.
                val onCalendarClick = remember(actionListener) { AppointmentDetailsClickHandler(actionListener, 1) }
                // Styled as a pink, weight-600, 17sp link rather than as a button.
                Text(
                    stringResource(R.string.appointment_details_add_to_calendar),
                    Modifier.padding(horizontal = horizontalPadding).clickable(onClick = onCalendarClick),
                    pinkLight, fontSize = 17.sp, fontWeight = FontWeight(600)
                )
            }

            // Status
            AppointmentStatusBadge.AppointmentStatusBadge(
                status, Modifier.padding(horizontal = horizontalPadding).padding(top = sectionSpacing)
            )
            // Takes all leftover height in the column, pushing the cancel and join buttons to the
            // bottom.
            Spacer(Modifier.weight(1f))

            // Cancel appointment: full width minus 20 horizontal padding on each side.
            if (screenData.cancelButtonVisible) {
                // Kind 2 runs the cancellation checks in the click handler; the gray container
                // sets this button apart from the join button.
                TextButton(
                    onClick = remember(actionListener) { AppointmentDetailsClickHandler(actionListener, 2) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                    colors = ButtonDefaults.textButtonColors(containerColor = gray, contentColor = allText),
                ) {
                    Text(stringResource(R.string.cancel_appointment))
                }
            }

            // Join telehealth
            if (screenData.actionButtonVisible) {
                Spacer(Modifier.height(sectionSpacing))
                // Kind 3 reaches the click handler's fallback branch, which opens telehealth with
                // the video URL.
                TextButton(
                    onClick = remember(actionListener) { AppointmentDetailsClickHandler(actionListener, 3) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                ) {
                    Text(screenData.actionButtonText)
                }
            }
            // Keeps a gap below the last visible button.
            Spacer(Modifier.height(sectionSpacing))
        }
    }
}
