/*
 * Draws the login-required screen: a back bar, then two same-sized options for when the login
 * reminder applies. Which option looks selected comes only from screenData.interval. A click only
 * calls the action listener, so the highlight moves only when new screen data is drawn.
 */
package app.security2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvavex.clients.R
import com.calvavex.clients.module.reminder.ReminderScreenData
import reminder.ReminderInterval
import com.calvavex.clients.module.security.passcode.ui.PasscodeRequireActionListener as ActionListener
import topbar.BackButtonBar
import app.ui.compose.SelectableOption
import app.ui.ScreenContainer

public object ScreenContentRenderer {
    @Composable
    public fun renderContent(screenData: ReminderScreenData, actionListener: ActionListener) {
        // Both options share this modifier, so each is 55dp tall and fills the full width.
        val buttonModifier = Modifier.height(55.dp).fillMaxWidth(1.0f)

        // The two flags compare against different intervals, so at most one is true. Any other
        // interval leaves both options unselected.
        val isImmediate = screenData.interval == ReminderInterval.IMMEDIATELY
        val is30Seconds = screenData.interval == ReminderInterval.AFTER_30_SECONDS

        ScreenContainer {
            Column(modifier = Modifier) {
                // The back bar's back action goes to the same listener that handles the option
                // clicks.
                BackButtonBar.Content(
                    title = stringResource(R.string.login_required),
                    onBack = actionListener,
                )

                Spacer(modifier = Modifier.height(19.dp))

                // Clicking this calls onImmediateSelected; the highlight waits for screenData to
                // change.
                SelectableOption.Content(
                    label = stringResource(ReminderInterval.IMMEDIATELY.titleRes),
                    selected = isImmediate,
                    modifier = buttonModifier,
                    onClick = { actionListener.onImmediateSelected() },
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Clicking this calls onAfterThirtySecondsSelected, with the same rule as the
                // option above.
                SelectableOption.Content(
                    label = stringResource(ReminderInterval.AFTER_30_SECONDS.titleRes),
                    selected = is30Seconds,
                    modifier = buttonModifier,
                    onClick = { actionListener.onAfterThirtySecondsSelected() },
                )
            }
        }
    }
}
