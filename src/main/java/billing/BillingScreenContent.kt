/*
 * Lays out the billing screen from top to bottom: a toolbar, spacing, a tab row, a divider, and a
 * horizontal pager that fills the rest of the space. The tab row and the pager share one
 * PagerState owned by the caller. Clicking a tab launches a scroll in the given coroutine scope,
 * and the resulting page change flows back through selectedTab to highlight the tab and move the
 * indicator. BillingTabPage draws each page, given the page index.
 */
package billing

import app.actions.BillingActionListener as AppHelper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import billingpages.BillingTabPage
import colors.AppColors
import com.calvavex.clients.R
import app.ui.AppDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.billing.BillingViewAllScreenData
import toolbar.AppToolbar

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BillingScreenContent(
    actionListener: AppHelper,
    selectedTab: State<Int>,
    pagerState: PagerState,
    tabs: List<String>,
    coroutineScope: CoroutineScope,
    screenData: BillingViewAllScreenData,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground),
    ) {
        AppToolbar.Content(
            title = stringResource(R.string.billing),
            actionListener = actionListener,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // selectedTab is derived from pagerState.currentPage, so the highlighted tab is whatever
        // page the pager shows, not a separately stored click.
        TabRow(
            selectedTabIndex = selectedTab.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            indicator = { tabPositions ->
                // Only draw the indicator once the selected tab has a known position.
                if (selectedTab.value < tabPositions.size) {
                    // tabIndicatorOffset slides and sizes the 2dp bar to the bounds of the
                    // selected tab.
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.value]),
                        height = 2.dp,
                    )
                }
            },
            divider = {},
        ) {
            // Each tab's index is passed as the page to scroll to, so tab i maps to pager page i.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab.value == index,
                    onClick = { coroutineScope.launch { scrollPagerToPage(pagerState, index) } },
                    text = { Text(text = title) },
                )
            }
        }
        AppDivider.Content()
        // weight(1f) gives the pager whatever height is left after the toolbar, spacer, tabs and
        // divider.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) { page ->
            BillingTabPage(page = page, screenData = screenData, actionListener = actionListener)
        }
    }
}
