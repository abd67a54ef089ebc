/*
 * Draws the card entry form shared by the add-card and pay screens from the base view model's
 * screen data: a back bar, a scrolling column of fields with an optional save-card box, and a pay
 * button fixed below. Every field is controlled: it shows the state's text and sends each edit to
 * updateFieldInput with its CardField. Text therefore appears only after the view model puts it
 * into the state. CardTextField gives all fields the same label, error and keyboard handling.
 */
package com.calvavex.clients.module.billing.payment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.buttons.PrimaryButton
import app.ui.theme.AppTheme
import billing.payment.CardField
import billing.payment.FieldData
import com.calvavex.clients.R
import com.calvavex.clients.module.billing.payment.viewmodel.BillingPaymentBaseViewModel
import topbar.BackButtonBar

/**
 * The card form of the add-card and pay screens, under [header] (the amount to pay, if any).
 */
@Composable
fun BillingPaymentForm(viewModel: BillingPaymentBaseViewModel, header: @Composable () -> Unit = {}) {
    val screenState by viewModel.screenState.observeAsState()
    // Nothing is drawn until the state holds data.
    val data = screenState?.data ?: return
    AppTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            BackButtonBar.Content(title = data.title, onBack = viewModel::onBackClicked)
            // weight(1f) gives the scrolling column the height left over, so the pay button below
            // stays on screen however long the form is.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(20.dp)) {
                header()
                CardTextField(data.cardholderNameFieldState, R.string.billing_cardholders_name,
                    R.string.billing_validation_card_holder_name_error, KeyboardType.Text) {
                    viewModel.updateFieldInput(it, CardField.CARDHOLDER_NAME)
                }
                // The card number's state also carries the scan-card flag, so only its text and
                // error go into the field.
                CardTextField(FieldData(data.cardNumberData.text, data.cardNumberData.hasError), R.string.billing_card_number,
                    R.string.billing_validation_card_number_error, KeyboardType.NumberPassword) {
                    viewModel.updateFieldInput(it, CardField.CARD_NUMBER)
                }
                if (data.cardNumberData.isScanCardVisible) {
                    TextButton(onClick = viewModel::onScanCardClicked) { Text(stringResource(R.string.billing_scan_card)) }
                }
                Row {
                    // The expiration passes no error resource; its message is the state's
                    // expirationDateErrorText, which CardTextField shows ahead of any resource.
                    CardTextField(data.expirationFieldState, R.string.billing_expiration, null, KeyboardType.NumberPassword,
                        Modifier.weight(0.5f), data.expirationDateErrorText) {
                        viewModel.updateFieldInput(it, CardField.EXPIRATION)
                    }
                    Spacer(modifier = Modifier.padding(start = 8.dp))
                    CardTextField(data.securityCodeFieldState, R.string.billing_security_code,
                        R.string.billing_validation_security_code_error, KeyboardType.NumberPassword, Modifier.weight(0.5f)) {
                        // An edit longer than securityCodeLength is dropped and the field keeps
                        // its old text; with a length of 3, a fourth digit or a pasted 4-digit
                        // code is ignored.
                        if (it.length <= data.securityCodeLength) viewModel.updateFieldInput(it, CardField.SECURITY_CODE)
                    }
                }
                CardTextField(data.zipCodeFieldState, R.string.billing_zip_code,
                    R.string.billing_validation_zip_code_error, KeyboardType.NumberPassword, Modifier.fillMaxWidth(0.5f)) {
                    viewModel.updateFieldInput(it, CardField.ZIP_CODE)
                }
                if (data.isSaveCardVisible) {
                    // toggleable makes the whole row, text included, one checkbox tap target and
                    // passes the flipped value to onSaveCardChecked. The Checkbox gets no handler
                    // of its own, so a tap is not handled twice.
                    Row(
                        modifier = Modifier.toggleable(value = data.isSaveCardChecked, role = Role.Checkbox, onValueChange = viewModel::onSaveCardChecked),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(checked = data.isSaveCardChecked, onCheckedChange = null)
                        Text(stringResource(R.string.billing_save_card_for_later))
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Sits outside the scrolling column, so it stays below the fields; taps do nothing
            // while paymentButtonEnabled is false.
            PrimaryButton.Content(
                text = data.payButtonText,
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                enabled = data.paymentButtonEnabled,
                onClick = viewModel::onPayClicked
            )
        }
    }
}

@Composable
private fun CardTextField(
    field: FieldData,
    label: Int,
    error: Int?,
    keyboardType: KeyboardType,
    modifier: Modifier = Modifier.fillMaxWidth(),
    errorText: String? = null,
    onValueChange: (String) -> Unit
) {
    // The field shows field.text and reports edits but never changes its text by itself. An error
    // line appears only when hasError is set, using errorText if given and otherwise the error
    // resource.
    OutlinedTextField(
        value = field.text,
        onValueChange = onValueChange,
        modifier = modifier.padding(bottom = 12.dp),
        label = { Text(stringResource(label)) },
        isError = field.hasError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        supportingText = if (field.hasError) {
            { Text(errorText ?: stringResource(error!!)) }
        } else null
    )
}
