/*
 * Lays out the appointments screen as a full-size column with a back-button bar at the top and the
 * pull-to-refresh appointment list in the middle. An optional request button sits at the bottom.
 * User actions go to the ActionListener. The refresh spinner follows screenData.isRefreshing,
 * while a pull gesture reloads the paging items.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.appointments.AppointmentListEntry
import app.ui.appointments.AppointmentViewAllScreenData
import com.calvavex.clients.R
import topbar.BackButtonBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AppointmentsScreenBody(
    actionListener: ActionListener,
    screenData: AppointmentViewAllScreenData,
    state: LazyPagingItems<AppointmentListEntry>,
    pullToRefreshState: PullToRefreshState,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BackButtonBar.Content(
            title = stringResource(R.string.appointments),
            onBack = actionListener::onBackClick,
        )
        // Weight 1f gives the list all the height left over after the bar and the optional button,
        // which keeps the button pinned to the bottom.
        PullToRefreshBox(
            isRefreshing = screenData.isRefreshing,
            onRefresh = { state.refresh() },
            modifier = Modifier.weight(1f),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = screenData.isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            },
            content = {
                AppointmentListContent(
                    state = state,
                    actionListener = actionListener,
                )
            }
        )
        // The divider and the button are shown or hidden together by this single flag.
        if (screenData.isRequestNewButtonVisible) {
            AppDivider.Content()
            // Padding is applied before fillMaxWidth, so the button spans the full width minus
            // 20dp on each side.
            RequestNewButton.Content(
                title = stringResource(R.string.request_new),
                modifier = Modifier.padding(20.dp).fillMaxWidth(),
                onClick = { actionListener.onRequestNewClick() },
            )
        }
    }
}
