/*
 * Lays out the billing document screen from top to bottom. A back-button bar wraps the PDF
 * content. When showHeader is true, a scrolling list of PDF pages follows, and when showPayButton
 * is true, a pay button comes last. A page renderer is built from the file path and kept alive by
 * an effect tied to that branch, and the list's content is built from the renderer at the screen's
 * pixel width.
 */
package app.payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.document.BillingDocumentScreenData
import app.payment.ui.BillingDocumentActionListener as TaggedDelegate
import app.pdf.renderer.PdfPageRenderer
import app.ui.buttons.PrimaryButton
import app.ui.colors.PdfBackground
import app.ui.util2.screenSizePixels
import topbar.BackButtonBar
import com.calvavex.clients.R

@Composable
internal fun PaymentScreenContent(
    screenData: BillingDocumentScreenData,
    actionListener: TaggedDelegate,
    showHeader: Boolean,
    showPayButton: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The action listener itself is passed as the back handler.
        BackButtonBar.Content(
            title = screenData.title,
            innerContent = {
                PaymentPdfContent(screenData = screenData, actionListener = actionListener)
            },
            onBack = actionListener
        )

        if (showHeader) {
            // The first element of the returned size is used as the width in pixels.
            val screenWidthPx = screenSizePixels(LocalContext.current)[0]
            // A new renderer is created only when the file path changes.
            val pageRenderer = remember(screenData.pdfFilePath) { PdfPageRenderer(screenData.pdfFilePath) }
            // Keyed on the renderer, so its effect starts when this branch enters composition or
            // the file changes and is disposed when showHeader turns false.
            DisposableEffect(pageRenderer, remember(pageRenderer) { PdfRendererEffect(pageRenderer, 0) })
            // PDF pages, rendered at the screen width
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(PdfBackground, RectangleShape),
                contentPadding = PaddingValues(bottom = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = remember(pageRenderer, screenWidthPx) {
                    PdfPagesContent(screenWidthPx, 0, pageRenderer)
                }
            )
        }

        if (showPayButton) {
            // Sits below the list, which is weighted to fill the remaining height. A click sends
            // PaymentActionType.Pay.
            PrimaryButton.Content(
                text = stringResource(id = R.string.pay_now),
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                onClick = { actionListener.onAction(PaymentActionType.Pay) }
            )
        }
    }
}
