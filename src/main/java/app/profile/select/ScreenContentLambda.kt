/*
 * Lays out the profile selection screen as a full-width, centered column. The column holds a top
 * app bar with a title, a navigation icon and an edit action, then a divider, then a scrolling
 * list of profile items, then a primary button at the bottom. Clicks go to the action listener
 * through ProfileSelectAction, which carries a numeric code.
 */
package app.profile.select

import app.payments.internal.PaymentPayloadHolder
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clients.ProfileSelectScreenData
import buttons.AppButton
import com.calvavex.clients.R
import dividers.AppDivider
import palette.AppColors

class ScreenContentLambda(
    private val screenData: ProfileSelectScreenData,
    private val actionListener: PaymentPayloadHolder,
    private val padding: Float
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The zero window insets stop the bar from adding inset padding of its own, and the
            // padding value goes only to the title.
            TopAppBar(
                title = { ProfileSelectTitle(padding) },
                navigationIcon = { ProfileSelectNavIcon(screenData, actionListener) },
                actions = {
                    TopAppBarEditAction(screenData, actionListener).run { invoke() }
                },
                windowInsets = WindowInsets(top = 0.dp, bottom = 0.dp),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBarContainer)
            )
            Divider(thickness = 1.dp, color = AppColors.divider)
            // A weight of 1f gives the list all the height left after the bar and the button,
            // which keeps the button pinned at the bottom.
            LazyColumn(modifier = Modifier.weight(1f)) {
                profileSelectItems(screenData, actionListener)
            }
            AppDivider.Horizontal()
            // Remembering the handler keyed on actionListener rebuilds it only when the listener
            // changes. Code 0 is the view-profile action, and the edit action uses 2.
            AppButton.Primary(
                text = stringResource(R.string.profile_view_profile),
                modifier = Modifier.padding(20.dp).fillMaxWidth(),
                onClick = remember(actionListener) { ProfileSelectAction(actionListener, 0) }
            )
        }
    }
}
