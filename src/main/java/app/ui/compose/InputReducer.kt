/*
 * Applies one fixed-string update chosen by mode, with query bound at construction. Semantics
 * modes write to a SemanticsPropertyReceiver and return Unit. Form and screen modes return a
 * copied state holding query in a field, an error or an effect. Mode 5 returns a Boolean instead.
 */
package app.ui.compose

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.error.WebAuthFlowException
import app.manualentry.ManualEntryFormState
import app.sheet.OpenAuthUrl
import app.sheet.SheetState
import app.sheet.WebFlowStatus
import app.state.AsyncFailure
import app.state.AsyncLoading
import app.state.AsyncSuccess
import app.viewstate.EffectScreenState
import app.viewstate.OpenLinkEffect
import app.viewstate.OpenUrlEffect
import app.webauth.WebAuthEffect
import app.webauth.WebAuthState
import com.stripe.android.financialconnections.R
import java.util.Date

class InputReducer(val query: String, val mode: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (mode) {
        // Modes 1 and 3 behave the same.
        1, 3 -> {
            (state as SemanticsPropertyReceiver)[SemanticsProperties.TestTag] = query
            Unit
        }
        2 -> {
            (state as SemanticsPropertyReceiver).contentDescription = query
            Unit
        }
        4 -> (state as SheetState).copy(
            activityRecreated = false,
            webFlowStatus = WebFlowStatus.INTERMEDIATE_DEEPLINK,
            viewEffect = OpenAuthUrl(query)
        )
        // Returns whether the state string equals query, not a new state.
        5 -> (state as String) == query
        6 -> {
            val current = state as ManualEntryFormState
            // Only length is checked here: empty is required, 18 or more characters is too long,
            // and anything else clears the error, digits or not.
            val accountError = when {
                query.isEmpty() -> R.string.stripe_validation_account_required
                query.length > 17 -> R.string.stripe_validation_account_too_long
                else -> null
            }
            current.copy(accountError = accountError)
        }
        7 -> {
            val current = state as ManualEntryFormState
            // Checks run in order, so the first failure wins: empty, then wrong length, then
            // non-digits, then checksum.
            val routingError = when {
                query.isEmpty() -> R.string.stripe_validation_routing_required
                query.length != 9 -> R.string.stripe_validation_routing_too_short
                // matches requires the whole string to be nine ASCII digits, so digitToInt below
                // cannot throw.
                !Regex("^\\d{9}$").matches(query) -> R.string.stripe_validation_no_us_routing
                else -> {
                    // US routing number checksum: digits weighted 3, 7, 1 repeating
                    var checksum = 0
                    // For example, 111000025 sums 3+7+1+0+0+0+0+14+5 = 30, a multiple of 10, so no
                    // error is set.
                    query.forEachIndexed { index, char ->
                        val weight = when (index % 3) {
                            0 -> 3
                            1 -> 7
                            else -> 1
                        }
                        checksum += char.digitToInt(10) * weight
                    }
                    // A failed checksum reuses the non-US routing message.
                    if (checksum % 10 != 0) R.string.stripe_validation_no_us_routing else null
                }
            }
            current.copy(routingError = routingError)
        }
        // Modes 8 to 10 store the raw query without validating it; errors are set only by modes 6
        // and 7.
        8 -> (state as ManualEntryFormState).copy(accountConfirm = query)
        9 -> (state as ManualEntryFormState).copy(account = query)
        10 -> (state as ManualEntryFormState).copy(routing = query)
        11 -> {
            // Spaces out the digits so they are read one by one
            (state as SemanticsPropertyReceiver).contentDescription = Regex("\\d").replace(query, "\$0 ")
            Unit
        }
        12 -> (state as EffectScreenState).copy(viewEffect = OpenLinkEffect(query))
        // The effect carries the time of this reduction in milliseconds.
        13 -> (state as EffectScreenState).copy(viewEffect = OpenUrlEffect(query, Date().time))
        // Modes 14 and 15 both mark success, with query as the value.
        14, 15 -> (state as WebAuthState).copy(authStatus = AsyncSuccess(query))
        // Modes 16 and 17 both fail with a message naming query: 16 for an unknown status, 17 for
        // an unknown return_url.
        16 -> (state as WebAuthState).copy(
            authStatus = AsyncFailure(null, WebAuthFlowException(null, "Received return_url with unknown status: $query"))
        )
        17 -> (state as WebAuthState).copy(
            authStatus = AsyncFailure(null, WebAuthFlowException(null, "Received unknown return_url: $query"))
        )
        // Sets loading and emits the query-carrying effect in the same copy.
        18 -> (state as WebAuthState).copy(authStatus = AsyncLoading(null), viewEffect = WebAuthEffect(query))
        // Mode 0 and every other mode
        else -> {
            val receiver = state as SemanticsPropertyReceiver
            receiver.contentDescription = query
            receiver.role = Role.Image
            Unit
        }
    }
}
