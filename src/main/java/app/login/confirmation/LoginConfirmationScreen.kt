/*
 * Wraps LoginConfirmationContent in AppTheme, passing the email and the action listener straight
 * through.
 */
package app.login.confirmation

import app.notifications.AppHelper
import app.ui.theme.AppTheme
import androidx.compose.runtime.Composable

object LoginConfirmationScreen {

    /**
     * Content of the login confirmation screen.
     */
    @Composable
    fun Content(email: String?, actionListener: AppHelper, ) {
        // Content must sit inside AppTheme so it renders under the app's theme.
        AppTheme {
            LoginConfirmationContent(actionDispatcher = actionListener, email = email, )
        }
    }
}
