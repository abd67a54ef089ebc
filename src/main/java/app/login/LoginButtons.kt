/*
 * Lays out the sign-in choices in a horizontally padded column. The column holds a Google button,
 * then a divider row with a centred upper-cased "or" label, then an email button. Both buttons
 * delegate to LoginAction with the same helper, using kind 0 for Google and 1 for email, so a
 * press runs that class's matching branch.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications.AppHelper
import app.ui.button.ButtonStyle
import app.ui.button.PrimaryButton
import app.ui.font.AppFonts
import app.ui.touch.LinkText
import com.calvavex.clients.R

object LoginButtons {
    @Composable
    fun Content(actionListener: AppHelper) {
        Column(
                modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            val string = stringResource(R.string.sign_in_with_google)
            // remember keyed on the helper keeps one LoginAction per helper across recompositions,
            // so the button gets a stable onClick, and a new action is made only when the helper
            // changes.
            val action = remember(actionListener) { LoginAction(actionListener, 0) }
            PrimaryButton.Content(
                    text = string,
                    modifier = Modifier.padding(top = 32.dp).fillMaxWidth(),
                    iconModifier = Modifier.padding(end = 12.dp),
                    style = ButtonStyle.MaterialButtonOutlinedWhite,
                    icon = R.drawable.google_logo,
                    onClick = action
            )

            // Both dividers have weight 1f, so they split the leftover width evenly and keep the
            // label centred between two lines of equal length.
            Row(
                    modifier = Modifier.padding(top = 22.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Divider(modifier = Modifier.weight(1f), thickness = 1.dp, color = LinkText.divider)
                // The label is upper-cased at render time, so the string resource can stay in
                // normal case; uppercase() without arguments is locale-invariant.
                Text(
                        text = stringResource(R.string.or).uppercase(),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = LinkText.secondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.primary
                )
                Divider(modifier = Modifier.weight(1f), thickness = 1.dp, color = LinkText.divider)
            }

            val string2 = stringResource(R.string.sign_in_with_email)
            // Kind 1 selects the email branch, and the action is remembered the same way as the
            // Google one.
            val action2 = remember(actionListener) { LoginAction(actionListener, 1) }
            PrimaryButton.Content(
                    text = string2,
                    modifier = Modifier.padding(top = 22.dp).fillMaxWidth(),
                    style = ButtonStyle.MaterialButtonOutlinedWhite,
                    onClick = action2
            )
        }
    }
}
