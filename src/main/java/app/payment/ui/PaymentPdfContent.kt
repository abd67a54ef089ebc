/*
 * The billing document's top bar shows a share button only once the PDF has loaded to a non-empty
 * path. A tap hands PaymentActionType.Open to the action listener, which does the opening.
 */
package app.payment.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.billing.document.BillingDocumentScreenData
import com.calvavex.clients.R

/**
 * The top bar's action once the PDF is loaded: opening it in another app.
 */
@Composable
internal fun PaymentPdfContent(screenData: BillingDocumentScreenData, actionListener: BillingDocumentActionListener) {
    // If either check fails, no button is drawn: a loaded flag with an empty path, or a path not
    // yet loaded.
    if (screenData.pdfFileLoaded && screenData.pdfFilePath.isNotEmpty()) {
        IconButton(onClick = { actionListener.onAction(PaymentActionType.Open) }) {
            Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.billing_open_pdf))
        }
    }
}
