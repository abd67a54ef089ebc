/*
 * Lays out the security settings screen as a column: toolbar, section title, an optional biometric
 * switch, the PIN switch, and, while a passcode is in use, the change-PIN and required-interval
 * rows. Each switch and row gets a handler built from the same listener, with a mode that selects
 * its action, and the shared modifier sizes every row.
 */
package securitysettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.security.SecuritySettings
import com.calvavex.clients.R
import ui.colors.AppColors
import ui.settings.SettingsRow
import ui.settings.SettingsSwitch
import ui.toolbar.AppToolbar
import ui.typography.AppTypography

@Composable
fun SecuritySettingsContent(listener: TaggedDelegate, screenData: SecuritySettings, modifier: Modifier) {
    Column {
        AppToolbar.Toolbar(
            title = stringResource(id = R.string.menu_security),
            actionListener = listener,
        )
        Spacer(modifier = Modifier.height(19.dp))
        Text(
            text = stringResource(id = R.string.security_title),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = AppColors.SectionTitle,
            style = AppTypography.SectionTitle,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The biometric switch and its trailing spacer appear only when a fingerprint is enrolled,
        // so without one the PIN switch sits right under the title.
        if (screenData.fingerprintEnrolled) {
            // remember keyed on listener keeps one handler instance across recompositions and
            // rebuilds it only when the listener changes.
            val onCheckedChange = remember(listener) { FingerprintSwitchListener(listener, 0) }
            SettingsSwitch.SwitchRow(
                text = stringResource(id = R.string.use_biometric_switch),
                checked = screenData.useFingerprint,
                modifier = modifier,
                onCheckedChange = onCheckedChange,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        val onCheckedChange2 = remember(listener) { FingerprintSwitchListener(listener, 1) }
        SettingsSwitch.SwitchRow(
            text = stringResource(id = R.string.use_pin),
            checked = screenData.usePasscode,
            modifier = modifier,
            onCheckedChange = onCheckedChange2,
        )
        // The configure and require rows exist only while usePasscode is true, so turning the PIN
        // switch off removes both.
        if (screenData.usePasscode) {
            Spacer(modifier = Modifier.height(4.dp))
            val onClick = remember(listener) { PasscodeRowAction(listener, 0) }
            SettingsRow.PasscodeRow(
                modifier = modifier,
                text = stringResource(id = R.string.configure_pin),
                onClick = onClick,
            )
            Spacer(modifier = Modifier.height(4.dp))
            val text = stringResource(id = R.string.require)
            // The shown value comes from the interval's own title resource, and when the row is
            // tapped, PasscodeRowAction mode 1 reads the interval from the view model state.
            val value = stringResource(id = screenData.requiredInterval.getTitleRes())
            val icon = R.drawable.ic_unlocked
            val onClick2 = remember(listener) { PasscodeRowAction(listener, 1) }
            SettingsRow.PasscodeRow(
                modifier = modifier,
                text = text,
                value = value,
                icon = icon,
                onClick = onClick2,
            )
        }
    }
}
