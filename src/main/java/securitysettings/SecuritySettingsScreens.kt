/*
 * Entry point for the security settings screen. It wraps the content in AppTheme and passes it one
 * modifier, 55 dp tall and full width, which every settings row shares.
 */
package securitysettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.security.SecuritySettings
import ui.theme.AppTheme

object SecuritySettingsScreens {
    @Composable
    fun ShowSecuritySettings(screenData: SecuritySettings, actionListener: TaggedDelegate) {
        val modifier: Modifier = Modifier.height(55.dp).fillMaxWidth()
        AppTheme { SecuritySettingsContent(actionListener, screenData, modifier) }
    }
}
