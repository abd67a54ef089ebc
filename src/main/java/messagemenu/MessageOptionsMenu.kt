/*
 * Shows a vertical-dots icon button that opens a dropdown of message actions; a remembered boolean
 * drives visibility, set true by the button and false on dismiss, and is passed to the menu
 * content so item clicks can act on it.
 */
package messagemenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.components.IconButtons
import app.ui.theme.MenuBackground
import com.calvavex.clients.AppResources

object MessageOptionsMenu {
    private fun setMenuExpanded(menuState: MutableState<Boolean>, value: Boolean) {
        menuState.value = value
    }

    @Composable
    fun OptionsMenu(
        actionListener: AuthenticatedAccount,
        enabled: Boolean = true
    ) {
        // Remembered across recompositions, so the menu stays open or closed until the button or a
        // dismiss changes it; it starts closed.
        val menuState = remember { mutableStateOf(false) }
        val expanded by menuState
        Box(modifier = Modifier) {
            IconButtons.IconButton(
                painter = painterResource(id = AppResources.drawable.ic_vertical_dots),
                onClick = { setMenuExpanded(menuState, true) }
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { setMenuExpanded(menuState, false) },
                modifier = Modifier.sizeIn(minWidth = 200.dp),
                offset = DpOffset(0.dp, (-50).dp),
                containerColor = MenuBackground
            ) {
                // The `enabled` argument feeds the items' enabled flag, not menu visibility; with
                // enabled false the menu still opens but its entries are disabled.
                DropdownMenuContent(
                    actionListener = actionListener,
                    expanded = enabled,
                    menuState = menuState
                )
            }
        }
    }
}
