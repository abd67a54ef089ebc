/*
 * Draws a centred notice card that shows the item's title, a bold missing-profile heading, and a
 * row holding a tappable sign-out link followed by more text. The link is the only interactive
 * part and calls onSignOutClicked when tapped. Every string except the title comes from Android
 * string resources.
 */
package app.ui.signout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.clients.MissingProfileItem
import colors.AppColors
import com.calvavex.clients.R
import typography.AppTypography

object SignOutSection {

    @Composable
    fun render(
        item: MissingProfileItem,
        onSignOutClicked: () -> Unit
    ) {
        // Modifier order matters here. Both paddings come before background, so the coloured card
        // is inset by 20dp at the sides, 28dp at the top and 20dp at the bottom instead of filling
        // the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 28.dp, bottom = 20.dp)
                .background(AppColors.sectionBackground),
        ) {
            // The 16dp padding keeps the content off the card's edges. Align centres the column
            // inside the Box, and horizontalAlignment centres each of its children.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the item's title property is read, and it is shown as given by the caller.
                Text(
                    text = item.title,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body.copy(color = AppColors.primaryText),
                )

                Spacer(modifier = Modifier.height(16.dp))

                // This heading uses the same body style and colour as the title, but with SemiBold
                // weight.
                Text(
                    text = stringResource(R.string.missing_a_profile),
                    style = AppTypography.body.copy(color = AppColors.primaryText, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold),
                )

                // The link and the trailing text sit next to each other with no spacer between
                // them, so any gap has to come from the string resources themselves.
                Row {
                    // The interaction source is remembered so the clickable link keeps the same
                    // instance across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Clickable without a ripple indication
                    Text(
                        text = stringResource(R.string.sign_out_link),
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onSignOutClicked() }
                        ),
                        style = AppTypography.link
                    )

                    // TextAlign.Center aligns lines only within this Text's own width inside the
                    // row. It does not centre the row itself.
                    Text(
                        text = stringResource(R.string.missing_a_profile_text),
                        textAlign = TextAlign.Center,
                        style = AppTypography.body.copy(color = AppColors.primaryText),
                    )
                }
            }
        }
    }
}
