/*
 * Reloads the dashboard list items from the view model's data source into its screen data.
 */
package app.navigation

import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import dashboard.DashboardFragmentScreenData

internal class LoadListItemsJob(private val viewModel: DashboardFragmentViewModel) {
    suspend operator fun invoke() {
        viewModel.screenData = viewModel.dataSource.value.getDashboardItems().let {
            // Only existing screen data is replaced; if it is null, null is written back and the
            // fetched items are discarded.
            viewModel.screenData?.let { _ ->
                DashboardFragmentScreenData(
                    listItems = it,
                    isRefreshing = false
                )
            }
        }
    }
}
