/*
 * Adds three dropdown entries to a column menu (reply, copy text and resend), each rendered as an
 * icon and routed through onMenuItemClick with the shared menu state and its own MessageMenuItem.
 */
package messagemenu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ColumnScope.DropdownMenuContent(
    actionListener: AuthenticatedAccount,
    expanded: Boolean,
    menuState: MutableState<Boolean>
) {
    // All three items share the same enabled flag, so a false `expanded` disables every entry at
    // once while the menu itself can still be shown.
    DropdownMenuItem(
        text = { ReplyMessageIcon() },
        onClick = {
            onMenuItemClick(
                actionListener = actionListener,
                menuState = menuState,
                menuItem = MessageMenuItem.REPLY,
            )
        },
        enabled = expanded
    )
    DropdownMenuItem(
        text = { CopyToClipboardIcon() },
        onClick = {
            onMenuItemClick(
                actionListener = actionListener,
                menuState = menuState,
                menuItem = MessageMenuItem.COPY_TEXT_TO_CLIPBOARD,
            )
        },
        enabled = expanded
    )
    DropdownMenuItem(
        text = { SendMessageIcon() },
        onClick = {
            onMenuItemClick(
                actionListener = actionListener,
                menuState = menuState,
                menuItem = MessageMenuItem.RESEND_MESSAGE,
            )
        },
        enabled = expanded
    )
}
