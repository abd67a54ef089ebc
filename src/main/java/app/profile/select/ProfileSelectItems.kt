/*
 * The profile selection screen's rows are added to a lazy list: one item per entry of
 * profilesList, picked by its type, then an optional toggle row. Taps reach the screen through the
 * holder's target fragment. A client row calls selectClient on ProfileSelectFragment's view model,
 * and the toggle goes through ProfileSelectClick.
 */
package app.profile.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clients.BlockTitle
import app.clients.ClientItem
import app.clients.MissingProfileItem
import app.clients.ProfileSelectScreenData
import app.clients.ui.ClientItemComponents
import app.payments.internal.PaymentPayloadHolder
import app.ui.typography.AppTypography
import com.calvavex.clients.R
import com.calvavex.clients.module.profile.ProfileSelectFragment

/**
 * The rows of the profile list: each practice's title, its clients (a tap picks one) and notes;
 * then the switch between showing and leaving out the hidden practices (ProfileSelectClick kind 0).
 */
fun LazyListScope.profileSelectItems(screenData: ProfileSelectScreenData, actionListener: PaymentPayloadHolder) {
    // An entry of any other type gives an empty item. A client tap casts the holder's target to
    // ProfileSelectFragment, so any other target throws at that tap.
    items(screenData.profilesList) { item ->
        when (item) {
            is BlockTitle -> Text(
                text = item.title,
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 4.dp),
                style = AppTypography.detail
            )
            is ClientItem -> ClientItemComponents.ClientItemRow(item) {
                (actionListener.target as ProfileSelectFragment).getViewModel().selectClient(item.clientId)
            }
            is MissingProfileItem -> Text(
                text = item.title,
                modifier = Modifier.padding(20.dp),
                style = AppTypography.detail
            )
        }
    }
    // The toggle's label names the opposite of the current state: when showHiddenPractices is
    // true, it shows the hide text.
    if (screenData.editButtonVisible) {
        item {
            // Keying remember on the holder keeps one ProfileSelectClick across recompositions and
            // builds a new one only for a different holder.
            val onClick = remember(actionListener) { ProfileSelectClick(actionListener, 0) }
            Text(
                text = stringResource(
                    if (screenData.showHiddenPractices) R.string.profile_select_hide_hidden_practices
                    else R.string.profile_select_show_hidden_practices
                ),
                modifier = Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(20.dp),
                style = AppTypography.body
            )
        }
    }
}
