/*
 * Builds the state for the three-tab billing screen and hands it to BillingScreenContent inside
 * AppTheme. The pager state, coroutine scope and derived selected-tab index are remembered across
 * recompositions, while the tab titles are rebuilt from resources each time. The content
 * composable only reads this state and scrolls through the scope.
 */
package billing

import app.actions.BillingActionListener as AppHelper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.calvavex.clients.R
import app.billing.BillingViewAllScreenData
import app.ui.theme.AppTheme

object BillingScreen {

    @Composable
    @OptIn(ExperimentalFoundationApi::class)
    fun Content(
        screenData: BillingViewAllScreenData,
        actionListener: AppHelper,
    ) {
        val tabs = listOf(
            stringResource(R.string.tab_invoices),
            stringResource(R.string.tab_statements),
            stringResource(R.string.tab_insurance)
        )
        // pageCount is a lambda, so the pager reads tabs.size when it needs it, and adding a title
        // to the list adds a page.
        val pagerState = rememberPagerState(pageCount = { tabs.size })
        val coroutineScope = rememberCoroutineScope()
        // derivedStateOf notifies readers only when currentPage changes, so the tab row follows
        // swipes as well as clicks.
        val selectedTab = remember { derivedStateOf { pagerState.currentPage } }

        AppTheme {
            BillingScreenContent(
                actionListener = actionListener,
                selectedTab = selectedTab,
                pagerState = pagerState,
                tabs = tabs,
                coroutineScope = coroutineScope,
                screenData = screenData,
            )
        }
    }
}
