/*
 * Pairs the dashboard list's items, of any type, with a refreshing flag.
 */
package dashboard

data class DashboardFragmentScreenData(
    val listItems: List<Any>,
    val isRefreshing: Boolean
)
