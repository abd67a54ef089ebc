package app.profile.select

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.clients.ProfileSelectScreenData
import app.payments.internal.PaymentPayloadHolder
import com.calvavex.clients.R

/**
 * The back arrow, drawn only when [uiState] shows a back button; a tap goes back.
 */
@Composable
fun ProfileSelectNavIcon(uiState: ProfileSelectScreenData, holder: PaymentPayloadHolder) {
    if (uiState.backButtonVisible) {
        // The click handler is remembered unless the holder changes; kind 1 goes back.
        val onClick = remember(holder) { ProfileSelectAction(holder, 1) }
        IconButton(onClick = { onClick.invoke() }) {
            Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
        }
    }
}
