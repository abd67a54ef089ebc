/*
 * Draws the notification settings page in Compose: a back-button toolbar, a title, and a column of
 * toggle rows for messages, announcements, invoices and documents. Each row reads its on state
 * from NotificationsSettingsData. Each change goes to the matching
 * NotificationsSettingsActionListener method, so the rows themselves decide nothing. The
 * announcements row is drawn only when the data marks it visible.
 */
package app.notifications2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import navigation.BackAction
import com.calvavex.clients.R
import notificationsettings.NotificationsSettingsData
import palette.CheckboxPalette
import theme.EcTheme
import toolbar.Toolbars
import typography.TextStyles
import ui.compose.SettingsToggleItem

object NotificationsSettingsScreen {

    /**
     * Content keeps no state of its own and reads everything from screenData and actionListener.
     */
    @Composable
    fun Content(
        screenData: NotificationsSettingsData,
        actionListener: NotificationsSettingsActionListener,
    ) {
        // A single modifier shared by all four rows gives each one a 55 dp height and the full
        // width.
        val toggleItemModifier = Modifier
            .height(55.dp)
            .fillMaxWidth()
        EcTheme {
            Column {
                // The listener itself is passed as the back action, which works because
                // NotificationsSettingsActionListener extends BackAction.
                Toolbars.BackButtonBar(
                    title = stringResource(R.string.menu_notification),
                    onBackClicked = actionListener,
                )

                Spacer(
                    modifier = Modifier.height(19.dp),
                )

                Text(
                    text = stringResource(R.string.notifications_title),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = CheckboxPalette.textPrimary,
                    style = TextStyles.title,
                )

                Spacer(
                    modifier = Modifier.height(8.dp),
                )

                // The messages row has no spacer of its own; it sits directly under the 8 dp gap
                // below the title.
                SettingsToggleItem.ToggleRow(
                    title = stringResource(R.string.settings_notification_messages),
                    isToggleOn = screenData.isMessagesEnabled,
                    iconId = R.drawable.ic_settings_notifications_messages,
                    toggleChangeAction = { isEnabled -> actionListener.onMessagesToggled(isEnabled) },
                    modifier = toggleItemModifier,
                )

                // The 4 dp spacer is inside the condition, so hiding announcements also removes
                // its gap and leaves a single 4 dp gap between messages and invoices.
                if (screenData.isAnnouncementsVisible) {
                    Spacer(Modifier.height(4.dp))

                    SettingsToggleItem.ToggleRow(
                        title = stringResource(R.string.settings_notification_announcements),
                        isToggleOn = screenData.isAnnouncementsEnabled,
                        iconId = R.drawable.ic_megaphone_menu,
                        toggleChangeAction = { isEnabled -> actionListener.onAnnouncementsToggled(isEnabled) },
                        modifier = toggleItemModifier,
                    )
                }

                // This 4 dp gap is always drawn, so invoices keeps its spacing whether or not
                // announcements is shown.
                Spacer(Modifier.height(4.dp))

                SettingsToggleItem.ToggleRow(
                    title = stringResource(R.string.settings_notification_invoices),
                    isToggleOn = screenData.isInvoicesEnabled,
                    iconId = R.drawable.ic_settings_notifications_invoices,
                    toggleChangeAction = { isEnabled -> actionListener.onInvoicesToggled(isEnabled) },
                    modifier = toggleItemModifier,
                )

                Spacer(Modifier.height(4.dp))

                SettingsToggleItem.ToggleRow(
                    title = stringResource(R.string.settings_notification_documents),
                    isToggleOn = screenData.isDocumentsEnabled,
                    iconId = R.drawable.ic_settings_notifications_documents,
                    toggleChangeAction = { isEnabled -> actionListener.onDocumentsToggled(isEnabled) },
                    modifier = toggleItemModifier,
                )
            }
        }
    }
}

/**
 * What the notification settings screen's user does; invoked itself, it goes back.
 */
interface NotificationsSettingsActionListener : BackAction {
    /**
     * Receives the new value of the messages toggle.
     */
    fun onMessagesToggled(isEnabled: Boolean)

    /**
     * Can only be called while isAnnouncementsVisible is true, since the row is not drawn
     * otherwise.
     */
    fun onAnnouncementsToggled(isEnabled: Boolean)

    /**
     * Receives the new value of the invoices toggle.
     */
    fun onInvoicesToggled(isEnabled: Boolean)

    /**
     * Receives the new value of the documents toggle.
     */
    fun onDocumentsToggled(isEnabled: Boolean)
}
