package ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import documents.ActionHandler
import documents.DocumentViewerAction
import topbar.BackButtonBar

/**
 * A screen's top bar: back, the title, and the screen's actions at its end.
 */
object AppTopBar {
    @Composable
    fun Content(title: String, actions: @Composable RowScope.() -> Unit, actionListener: ActionHandler<DocumentViewerAction>) {
        BackButtonBar.Content(
            title = title,
            innerContent = { androidx.compose.foundation.layout.Row { actions() } },
            onBack = { actionListener.on(DocumentViewerAction.BACK) }
        )
    }
}
