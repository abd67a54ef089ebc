/*
 * Lays out the login confirmation screen as one horizontally centered column. In order it shows a
 * back bar, an illustration, a title, instructions that include the email, a button to go to
 * email, and a validity note. A single AppHelper serves two roles: the back bar receives it as
 * onBack, and the button calls dispatchClick on it. The email may be null, and it is passed
 * unchanged into both formatted strings.
 */
package app.login.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.painter.PainterImage
import topbar.BackButtonBar
import app.notifications.AppHelper
import app.ui.buttons.PrimaryButton
import app.ui.colors.AppColors
import app.ui.typography.AppTypography
import com.calvavex.clients.R

@Composable
fun LoginConfirmationContent(actionDispatcher: AppHelper, email: String?, ) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The AppHelper itself is passed as the back callback, so this bar and the button below
        // share one dispatcher.
        BackButtonBar.Content(
            onBack = actionDispatcher,
        )
        // Fixed 274 by 168 dp art, pushed 108 dp below the back bar.
        PainterImage.Content(
            painter = painterResource(id = R.drawable.login_confirmation_art),
            modifier = Modifier
                .padding(top = 108.dp)
                .size(274.dp, 168.dp)
        )
        Text(
            text = stringResource(id = R.string.check_your_email),
            modifier = Modifier
                .padding(top = 8.dp),
            color = AppColors.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.title,
        )
        // String.format fills the resource's placeholder with email using the default locale.
        Text(
            text = String.format(stringResource(id = R.string.login_confirmation_instructions), email),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            color = AppColors.primaryText,
            textAlign = TextAlign.Center,
            style = AppTypography.body,
        )
        // Modifiers apply in order: 16 dp top padding, then 20 dp on each side, then full
        // remaining width.
        PrimaryButton.Content(
            text = stringResource(id = R.string.go_to_email),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            onClick = {
                actionDispatcher.dispatchClick()
            }
        )
        // The same email is passed here. String.format ignores surplus arguments, so this is
        // harmless if the string has no placeholder.
        Text(
            text = String.format(stringResource(id = R.string.sign_in_valid_time), email),
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTypography.caption,
        )
    }
}
