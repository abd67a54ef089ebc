/*
 * Draws one billing document tab: a pull-to-refresh paged list of documents and, for invoices
 * only, a footer with the total balance and an optional pay button. The paged flow is collected
 * into pagingItems. Its refresh load state keys a LaunchedEffect that builds a fresh
 * BillingActionHandler on each change, so item clearing and the loading flag follow every refresh.
 * A pull calls pagingItems.refresh(), which moves that state to Loading and restarts the effect.
 * The spinner is driven by data.isLoading rather than by the pull state alone.
 */
package app.billing.viewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.actions.BillingActionListener
import app.billing.BillingDocumentTabData
import app.billing7.DocumentType
import app.ui.button.PrimaryButton
import app.ui.colors.SummaryBackground
import app.ui.colors.TextPrimary
import app.ui.divider.AppDivider
import app.ui.typography.BodyText
import com.calvavex.clients.R

object BillingSummaryContent {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        data: BillingDocumentTabData,
        actionListener: BillingActionListener
    ) {
        val balanceData = data.balanceData
        val pagingItems = data.documents.collectAsLazyPagingItems()
        // The box, its indicator and the handler all share this one state; the handler reads
        // whether it is animating.
        val pullToRefreshState = rememberPullToRefreshState()
        val isInvoice = data.type == DocumentType.Invoice
        // Remembered here so the list's scroll position survives recomposition.
        val listState = rememberLazyListState()

        // Reacts to every change of the refresh load state
        LaunchedEffect(pagingItems.loadState.refresh) {
            // A new handler is built on every run, so it always reads the current paging items,
            // tab data and pull state.
            BillingActionHandler(pagingItems, actionListener, data, pullToRefreshState)()
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) lets the list take all the height that the invoice footer does not use.
            PullToRefreshBox(
                isRefreshing = data.isLoading,
                onRefresh = { pagingItems.refresh() },
                modifier = Modifier.weight(1f),
                state = pullToRefreshState,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = data.isLoading,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            ) {
                // The list receives the same paging items whose refresh state drives the effect
                // above.
                BillingDocumentList(
                    listState = listState,
                    items = pagingItems,
                    actionListener = actionListener
                )
            }

            // Statement and superbill tabs show only the list.
            if (isInvoice) {
                Column(modifier = Modifier.background(SummaryBackground, RectangleShape)) {
                    AppDivider.Content()
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(id = R.string.total_balance))
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(" " + balanceData.totalBalance)
                            }
                        },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        color = TextPrimary,
                        style = BodyText
                    )

                    // Visibility and enablement are separate flags, so the button can be shown but
                    // disabled. A click sends BillingActionType.Pay to the listener.
                    if (balanceData.isPayButtonVisible) {
                        PrimaryButton.Content(
                            text = stringResource(id = R.string.pay_now),
                            modifier = Modifier
                                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp)
                                .fillMaxWidth(),
                            enabled = balanceData.isPayEnabled,
                            onClick = { actionListener.onAction(BillingActionType.Pay) }
                        )
                    }
                }
            }
        }
    }
}
