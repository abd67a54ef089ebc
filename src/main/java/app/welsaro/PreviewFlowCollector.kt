/*
 * Renders every preview state emission; collectLatest abandons a render still suspended when a
 * newer state arrives.
 */
package app.welsaro

import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun previewFlowCollector(activity: WelsaRoActivity) {
    activity.viewModel.state.collectLatest { previewViewState: PreviewViewState ->
        renderPreviewState(activity, previewViewState)
        Unit
    }
}
