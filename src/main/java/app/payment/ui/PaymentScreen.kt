/*
 * Entry composable for the billing document screen. It decides when the PDF pages and the pay
 * button may show, then draws the content inside AppTheme.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import app.billing.document.BillingDocumentScreenData
import app.payment.ui.BillingDocumentActionListener as TaggedDelegate
import app.ui.theme.AppTheme

object PaymentScreen {

    @Composable
    fun Content(
        screenData: BillingDocumentScreenData,
        actionListener: TaggedDelegate
    ) {
        // Both need the PDF loaded; the header also needs a non-empty path, and the button needs
        // the visibility flag.
        val showHeader =
            screenData.pdfFileLoaded && screenData.pdfFilePath.isNotEmpty()
        val showPayButton =
            screenData.pdfFileLoaded && screenData.isPayButtonVisible

        AppTheme {
            PaymentScreenContent(
                screenData = screenData,
                actionListener = actionListener,
                showHeader = showHeader,
                showPayButton = showPayButton
            )
        }
    }
}
