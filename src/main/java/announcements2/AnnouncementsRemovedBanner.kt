/*
 * Renders the announcements_removed string resource as one centered caption line in a full-width
 * column, tinted with the secondary text color.
 */
package announcements2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.calvavex.clients.R
import typography.AppTypography

object AnnouncementsRemovedBanner {

    @Composable
    fun Content() {
        // The column fills the width so that CenterHorizontally on the Text centers the caption
        // across the whole screen rather than inside a wrap-content box.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.announcements_removed),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 8.dp),
                style = AppTypography.caption.copy(color = AppColors.secondaryText),
            )
        }
    }
}
