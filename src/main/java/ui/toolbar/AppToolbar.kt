package ui.toolbar

import androidx.compose.runtime.Composable
import navigation.BackAction
import topbar.BackButtonBar

/**
 * The settings screens' top bar: a title and a back button.
 */
object AppToolbar {
    @Composable
    fun Toolbar(title: String, actionListener: BackAction) =
        BackButtonBar.Content(title = title, onBack = actionListener)
}
