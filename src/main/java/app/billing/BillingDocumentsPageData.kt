/*
 * State of one document type's page: its balance, refresh flag and rows.
 */
package app.billing

import app.billing7.DocumentType

data class BillingDocumentsPageData(
    val type: DocumentType,
    val balanceData: TotalBalanceData,
    val isRefreshing: Boolean,
    val listItems: List<BillingListItem>
)
