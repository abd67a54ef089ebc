/*
 * Lays out the documents screen as one column: a top bar with a back action, a pull-to-refresh
 * list taking the remaining height, a divider, and an upload button. The only state it keeps is
 * the pull-to-refresh gesture state; the items and the refreshing flag come from
 * DocumentsScreenData. Each user action is forwarded to the listener as a DocumentsActionEvent, so
 * the spinner stops only when the caller supplies new screen data with isRefreshing false.
 */
package documents.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import documents.model.DocumentsActionListener as TaggedDelegate
import app.ui.theme.AppTheme
import app.ui.divider.ListDivider as WidgetContent
import topbar.BackButtonBar
import app.ui.buttons.PrimaryButton
import com.calvavex.clients.R
import documents.model.DocumentsScreenData

object DocumentsScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(
        screenData: DocumentsScreenData,
        actionListener: TaggedDelegate
    ) {
        // Remembered across recompositions and shared by the box and its indicator, so both follow
        // the same pull gesture.
        val pullToRefreshState = rememberPullToRefreshState()

        AppTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                // Tapping back sends DocumentsActionEvent.Back.
                BackButtonBar.Content(
                    title = stringResource(R.string.documents),
                    onBack = { actionListener.on(DocumentsActionEvent.Back) }
                )

                // weight(1f) gives the list all the height left after the bar, divider and button,
                // which keeps the button pinned at the bottom. The custom indicator reuses the
                // same state and isRefreshing flag and is centred along the top edge.
                PullToRefreshBox(
                    isRefreshing = screenData.isRefreshing,
                    onRefresh = {
                        actionListener.on(DocumentsActionEvent.Refresh)
                    },
                    modifier = Modifier.weight(1f),
                    state = pullToRefreshState,
                    indicator = {
                        PullToRefreshDefaults.Indicator(
                            state = pullToRefreshState,
                            isRefreshing = screenData.isRefreshing,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    },
                    content = {
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            // Creates one lazy item per entry, building a DocumentItemsContent for
                            // each row and calling it with that row's index.
                            items(screenData.items.size) { index ->
                                DocumentItemsContent(screenData.items, actionListener, screenData)(index)
                            }
                        }
                    }
                )

                WidgetContent.Divider()

                // Padded 20 dp on all sides and stretched to full width; tapping it sends
                // UploadNewDocument.
                PrimaryButton.Content(
                    text = stringResource(R.string.documents_upload_new),
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxWidth(),
                    onClick = {
                        actionListener.on(DocumentsActionEvent.UploadNewDocument)
                    }
                )
            }
        }
    }
}
