package ui.messaging

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.announcements.AnnouncementsState
import app.ui.ScreenContainer

/**
 * Announcements screen: remembers the list state, tells the action listener when the list is
 * scrolled to its end and shows [AnnouncementsContent] in the screen scaffold.
 */
object AnnouncementsScreen {

  @Composable
  fun render(
    screenData: AnnouncementsState,
    actionListener: AnnouncementsActionListener,
  ) {
    val listState = rememberLazyListState()
    val itemCount = screenData.items.size
    // The last row in view asks for the next page; an empty list asks too.
    val atEnd by remember(listState, itemCount) {
      derivedStateOf {
        val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        last >= itemCount - 1
      }
    }
    LaunchedEffect(atEnd, itemCount) {
      if (atEnd) actionListener.onScrolledToEnd()
    }
    ScreenContainer {
      AnnouncementsContent(actionListener, listState, screenData)
    }
  }
}

/**
 * What the announcements screen's user does.
 */
interface AnnouncementsActionListener {
  fun onBackClick()

  fun onScrolledToEnd()

  fun onAnnouncementClick(id: String)
}
