/*
 * Compose checkbox labelled with the localized set-as-default text; the caller owns the checked
 * state and receives every toggle through onCheckedChange.
 */
package billing.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvavex.clients.R
import ui.compose.ComposeCheckbox

object SetAsDefaultCheckbox {

    @Composable
    fun SetAsDefaultContent(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The row is fixed at 55dp including its 16dp bottom padding, with a 20dp square box.
        ComposeCheckbox.Checkbox(
            text = stringResource(id = R.string.billing_set_as_default),
            checked = checked,
            modifier = Modifier
                .height(55.dp)
                .padding(bottom = 16.dp),
            width = 20.dp,
            height = 20.dp,
            onCheckedChange = onCheckedChange
        )
    }
}
