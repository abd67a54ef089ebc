package app.profile.select

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTypography
import com.calvavex.clients.R

/**
 * The screen's title, [padding] from its start (only the start is padded).
 */
@Composable
fun ProfileSelectTitle(padding: Float) {
    Text(
        text = stringResource(R.string.profile_select_a_profile),
        modifier = Modifier.padding(start = padding.dp),
        style = AppTypography.title
    )
}
