/*
 * Supplies one shared composable lambda, usable as a row's content, that shows the success pane's
 * localized done label.
 */
package compose.cache

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.stripe.android.financialconnections.R

object DoneButtonLabel {
    val instance: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.success_pane_done))
    }
}
