/*
 * Chooses what the attach-payment screen shows from two async results: loading the payload and
 * linking the account. While the payload is pending, it shows an empty two-line text. Once the
 * payload succeeds, the pluralized title and description use its account count. A failure in
 * either result goes to the shared error renderer with the same three callbacks.
 */
package attachpayment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.auth.flow.ErrorState
import app.callbacks2.CallbackDispatcher
import app.ui.util.UiHelpers
import app.state.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.stripe.android.financialconnections.R
import dordevik.ui.TwoLineText
import l0.P_2

@Composable
internal fun AttachPaymentContent(
    paddingValues: P_2,
    payload: Async<AttachPaymentPayload>,
    linkPaymentAccount: Async<*>,
    onAttachPaymentMethod: ErrorState,
    onReselectPaymentMethod: ErrorState,
    onDebugInfoClick: CallbackDispatcher,
) {
    when {
        // Uninitialized is grouped with Loading, so the first frame already shows the blank
        // placeholder.
        payload is Loading || payload is Uninitialized -> TwoLineText()
        payload is Success -> when {
            // A successful link still shows the same progress text, so this function has no
            // separate finished state.
            linkPaymentAccount is Uninitialized ||
                linkPaymentAccount is Loading ||
                linkPaymentAccount is Success -> {
                // Show loading
                TwoLineText(
                    title = pluralStringResource(
                        R.plurals.stripe_attachlinkedpaymentaccount_title,
                        payload().accountsCount
                    ),
                    content = payload().businessName?.let {
                        // A non-null business name is passed as a format argument; the elvis
                        // fallback picks the plural form from the count alone.
                        pluralStringResource(
                            R.plurals.stripe_attachlinkedpaymentaccount_desc,
                            payload().accountsCount,
                            it
                        )
                    } ?: pluralStringResource(
                        R.plurals.stripe_attachlinkedpaymentaccount_desc,
                        payload().accountsCount
                    )
                )
            }
            linkPaymentAccount is Fail -> {
                UiHelpers.renderError(
                    error = linkPaymentAccount.error,
                    onAttachPaymentMethod,
                    onReselectPaymentMethod,
                    onDebugInfoClick
                )
            }
        }
        payload is Fail -> {
            UiHelpers.renderError(
                error = payload.error,
                onAttachPaymentMethod,
                onReselectPaymentMethod,
                onDebugInfoClick
            )
        }
    }
}
