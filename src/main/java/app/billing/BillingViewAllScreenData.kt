/*
 * Groups the invoice, statement and insurance pages into one screen state.
 */
package app.billing

data class BillingViewAllScreenData(
    val invoiceData: BillingDocumentsPageData,
    val statementData: BillingDocumentsPageData,
    val insuranceData: BillingDocumentsPageData
)
