/*
 * Back-button top bar: the title and back action pass unchanged to BackButtonBar.Content.
 */
package toolbar

import androidx.compose.runtime.Composable
import navigation.BackAction
import topbar.BackButtonBar

/**
 * The screens' top bars.
 */
object Toolbars {
    @Composable
    fun BackButtonBar(title: String, onBackClicked: BackAction) =
        BackButtonBar.Content(title = title, onBack = onBackClicked)
}
