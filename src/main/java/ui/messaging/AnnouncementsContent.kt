/*
 * Lays out the announcements screen as a column: a back-button bar, then a list that fills the
 * remaining height, then a fixed footer. The list draws date captions and announcement rows from
 * screenData.items in order. It uses the LazyListState passed in, so AnnouncementsScreen can watch
 * how far it has scrolled. Clicks on the back button and on rows go straight to the action
 * listener. Rows keep no state; they read read and collapsed status from each Announcement.
 */
package ui.messaging

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.announcements.Announcement
import app.announcements.AnnouncementsState
import app.announcements.Date
import app.ui.colors.AppColors
import app.ui.typography.AppTypography
import com.calvavex.clients.R
import topbar.BackButtonBar

/**
 * Body of the announcements screen: a title bar, the announcement list and a footer
 * telling the user that replies are turned off.
 */
@Composable
internal fun AnnouncementsContent(
    actionListener: AnnouncementsActionListener,
    listState: LazyListState,
    screenData: AnnouncementsState,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        BackButtonBar.Content(
            title = stringResource(R.string.announcements),
            onBack = actionListener::onBackClick,
        )
        // The list takes the height the bar and the footer leave free.
        Box(modifier = Modifier.weight(1f)) {
            LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), state = listState) {
                // A Date item becomes a caption with top padding and an Announcement item becomes
                // a row; an item of any other type draws nothing.
                items(screenData.items) { item ->
                    when (item) {
                        is Date -> Text(item.date, style = AppTypography.caption, modifier = Modifier.padding(top = 20.dp))
                        is Announcement -> AnnouncementRow(item, actionListener)
                    }
                }
            }
        }
        // Footer of fixed height: a divider above the centred note.
        Column(modifier = Modifier.fillMaxWidth().height(74.dp)) {
            HorizontalDivider(color = AppColors.divider)
            // Fills what is left of the 74 dp after the divider, so the note is centred in that
            // space.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.announcements_replies_turned_off), style = AppTypography.body)
            }
        }
    }
}

/**
 * One announcement: unread titles are bold; a collapsed one shows the start of its message, and
 * a click opens or closes it.
 */
@Composable
private fun AnnouncementRow(announcement: Announcement, actionListener: AnnouncementsActionListener) {
    // clickable comes before padding, so the 12 dp vertical padding is part of the click area. The
    // click sends only the id, and any change to read or collapsed state has to arrive through the
    // next Announcement.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { actionListener.onAnnouncementClick(announcement.id) }
            .padding(vertical = 12.dp),
    ) {
        Text(
            announcement.title,
            style = AppTypography.body.copy(fontWeight = if (announcement.isRead) FontWeight.Normal else FontWeight.Bold),
        )
        // Sender and time share a single caption line, joined by a middle dot.
        Text("${announcement.sender} · ${announcement.time}", style = AppTypography.caption)
        // A collapsed message shows at most 2 lines and ends in an ellipsis; an expanded one uses
        // Int.MAX_VALUE, which in effect lifts the limit.
        Text(
            announcement.message,
            style = AppTypography.detail,
            maxLines = if (announcement.isCollapsed) 2 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
    // The divider sits outside the clickable Column, so it is not part of the click area.
    HorizontalDivider(color = AppColors.divider)
}
