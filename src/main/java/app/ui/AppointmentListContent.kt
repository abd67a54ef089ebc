package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.appointment.ui.AppointmentItem as AppointmentRow
import app.ui.appointments.AppointmentListEntry
import app.ui.appointments.SectionHeader
import appointment.ui.AppointmentView
import appointments2.AppointmentItem

/**
 * The paged appointments under their month headers.
 */
@Composable
internal fun AppointmentListContent(state: LazyPagingItems<AppointmentListEntry>, actionListener: ActionListener) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        items(count = state.itemCount) { index ->
            // Reading an item tells Paging how far the list is shown, which loads the next pages.
            when (val item = state[index]) {
                is SectionHeader -> {
                    // The first header sits 20dp from the top, later ones 40dp below the section before.
                    Spacer(Modifier.height(if (index == 0) 20.dp else 40.dp))
                    AppointmentView.AppointmentContent(item)
                }
                is AppointmentItem -> AppointmentRow.render(item, actionListener)
            }
            if (index == state.itemCount - 1) {
                Spacer(Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Tells the listener whether the list is loading from the start; once it is done, the pulled
 * indicator goes away.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun onRefreshLoadStateChanged(
    state: LazyPagingItems<*>,
    actionListener: ActionListener,
    pullToRefreshState: PullToRefreshState,
) {
    val isRefreshing = state.loadState.refresh is LoadState.Loading
    actionListener.onRefreshingChanged(isRefreshing)
    if (!isRefreshing) pullToRefreshState.animateToHidden()
}
