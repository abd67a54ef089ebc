/*
 * Lays out the add-payment-method screen inside a column: a title, an optional row of method
 * cells, optional extra content for the selected method, an animated error, the primary button and
 * a footer. All data and callbacks come in through the constructor, so the layout changes only
 * when a new instance is composed. loadingState disables the cells and the footer together.
 */
package app.payment6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.stripe.android.link.R
import app.actions2.ActionDispatcher
import app.callbacks.ClickAction
import app.errors.ErrorText
import app.paymentcells.PaymentMethodCell
import app.primarybutton.FooterRow
import app.primarybutton.LoadingState
import app.primarybutton.PrimaryButton
import app.primarybutton.StringResolver
import app.selection.PaymentMethodSelector
import app.theme.ThemedContent

public class PaymentMethodsColumn public constructor(
    private val paymentMethods: ArrayList<PaymentMethod>,
    private val selectedMethod: PaymentMethod,
    private val onLinkAccessClicked: StringResolver?,
    private val linkedAccountInfo: String,
    private val loadingState: LoadingState,
    private val onPrimaryClicked: ClickAction,
    private val primaryStateProvider: Int,
    private val testTag: String,
    private val testContentProvider: ActionDispatcher,
    private val clickAction: PaymentMethodSelector,
    private val rowModel: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    public fun ColumnScope.Content() {
        Text(
            text = stringResource(R.string.add_payment_method),
            modifier = Modifier.padding(top = 4.dp, bottom = 32.dp),
            color = MaterialTheme.colors.d(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2,
        )
        // The selector row is drawn only when there are two or more methods. With a single method,
        // that method is already selectedMethod, so there is nothing to choose.
        if (paymentMethods.size > 1) {
            Row(
                modifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                for (method in paymentMethods) {
                    // A cell counts as selected when it is equal to selectedMethod by
                    // PaymentMethod's equals.
                    val isSelected = method == selectedMethod
                    // Cells are disabled while loading, so the selection can't change during a
                    // request. A click passes that cell's own method to clickAction.select.
                    PaymentMethodCell(
                        item = method,
                        isSelected = isSelected,
                        isEnabled = !loadingState.isLoading(),
                        onClick = { clickAction.select(method) },
                        modifier = null,
                    )
                }
            }
        }
        // The rowModel slot is shown only when selectedMethod.isLoading() is true. It is wrapped
        // in ThemedContent, with 4dp of space above and 8dp below.
        if (selectedMethod.isLoading()) {
            Spacer(modifier = Modifier.height(4.dp))

            ThemedContent {
                rowModel()
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
        // onLinkAccessClicked is a nullable property, so the non-null test for visible does not
        // carry into the lambda. The safe call draws nothing when the value is null.
        AnimatedVisibility(visible = onLinkAccessClicked != null) {
            onLinkAccessClicked?.let { ErrorText(it) }
        }
        // The label and the loading state come from the constructor, while the start and end icons
        // follow whichever method is selected.
        PrimaryButton(
            linkedAccountInfo,
            loadingState,
            onPrimaryClicked,
            selectedMethod.primaryButtonIconStart,
            selectedMethod.primaryButtonIconEnd,
        )
        // The footer is disabled under the same loading condition as the cells.
        FooterRow(
            isEnabled = !loadingState.isLoading(),
            text = testTag,
            testAction = testContentProvider,
        )
    }
}
