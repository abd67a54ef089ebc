/*
 * Draws one announcement as a chat-style message: a megaphone icon and a small triangle sit at the
 * bottom left, beside a rounded bubble holding the title, the message body and a sender-and-date
 * line. The code only reads the Announcement it is given. Its one interaction, a click on the
 * message text, goes to the AppHelper along with the whole announcement.
 */
package app.announcements.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.announcements.Announcement
import app.notifications.AppHelper
import app.ui.palette.CheckboxPalette
import app.ui.painter.PainterImage
import app.ui.typography.FontSizes
import com.calvavex.clients.R

object AnnouncementBanner {
    /**
     * Holds no state of its own, so calling it again with an updated announcement, such as a
     * changed isCollapsed, redraws it.
     */
    @Composable
    fun Content(
        announcement: Announcement,
        actionListener: AppHelper
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Leaves a 20dp gap above the row.
            Spacer(modifier = Modifier.height(20.dp))
            // Top alignment is overridden for both images, so they sit on the bubble's bottom line
            // however tall the message grows.
            Row(verticalAlignment = Alignment.Top) {
                PainterImage.Image(
                    painter = painterResource(R.drawable.ic_megaphone_with_background),
                    modifier = Modifier.align(Alignment.Bottom)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Sized to a fixed 8x12dp whatever the drawable's own size, it sits flush against
                // the bubble's square bottom-start corner and forms its tail.
                PainterImage.Image(
                    painter = painterResource(R.drawable.announcements_bg_triangle),
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .size(width = 8.dp, height = 12.dp)
                )
                // Fills only the width left after the icon, the 4dp gap and the triangle. The
                // background comes before the padding, so the color also covers the 16dp and 8dp
                // insets.
                Column(
                    modifier = Modifier.fillMaxWidth().background(
                        CheckboxPalette.background,
                        // Speech-bubble shape: the bottom-start corner stays square
                        RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp, bottomEnd = 6.dp)
                    ).padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Text(
                        text = announcement.title,
                        style = FontSizes.title.copy(color = CheckboxPalette.titleColor)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The message text gets the announcement's collapsed flag. A click hands the
                    // whole announcement to dispatchClick, so the listener decides what a tap
                    // does.
                    CollapsibleText.Content(
                        announcement.message,
                        announcement.isCollapsed,
                        null,
                        14,
                        null,
                        null,
                        0L,
                        0L,
                        onClick = {
                            actionListener.dispatchClick(announcement)
                        }
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Sender and time fill the format string in that order, so they must match the
                    // resource's placeholders.
                    Text(
                        text = stringResource(
                            R.string.announcements_sender_and_date_format,
                            announcement.sender,
                            announcement.time
                        ),
                        style = FontSizes.date.copy(color = CheckboxPalette.secondaryColor)
                    )
                }
            }
        }
    }
}
