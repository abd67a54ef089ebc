/*
 * Sets up the appointments screen by collecting the paged appointments and creating one
 * pull-to-refresh state, then handing both to AppointmentsScreenBody inside ScreenContainer.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.appointments.AppointmentViewAllScreenData

internal object AppointmentsScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(screenData: AppointmentViewAllScreenData, actionListener: ActionListener) {
        val state = screenData.appointments.collectAsLazyPagingItems()

        // The state is created here rather than in the body, so the refresh effect and the pull
        // indicator share the same instance.
        val pullToRefreshState = rememberPullToRefreshState()
        // React to changes of the refresh load state
        LaunchedEffect(state.loadState.refresh) {
            // Because the effect is keyed on the refresh load state, it restarts on every change
            // and cancels any earlier run still in progress.
            onRefreshLoadStateChanged(state, actionListener, pullToRefreshState)
        }
        ScreenContainer {
            AppointmentsScreenBody(
                actionListener = actionListener,
                screenData = screenData,
                state = state,
                pullToRefreshState = pullToRefreshState,
            )
        }
    }
}
