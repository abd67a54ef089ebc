/*
 * Holds a billing document screen's title, PDF path, load flag and pay-button visibility.
 */
package app.billing.document

data class BillingDocumentScreenData(
    val title: String,
    val pdfFilePath: String,
    val pdfFileLoaded: Boolean,
    val isPayButtonVisible: Boolean
)
