package toolbar

import androidx.compose.runtime.Composable
import navigation.BackAction
import topbar.BackButtonBar

/**
 * A screen's top bar: its title and a back button that runs [actionListener].
 */
object AppToolbar {
    @Composable
    fun Content(title: String, actionListener: BackAction) {
        BackButtonBar.Content(title = title, onBack = actionListener)
    }
}
