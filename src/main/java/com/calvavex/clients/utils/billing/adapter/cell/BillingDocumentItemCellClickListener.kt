/*
 * Callback a host implements to learn which billing document row was tapped.
 */
package com.calvavex.clients.utils.billing.adapter.cell

import billing3.BillingDocumentItem
import com.calvavex.clients.core.celladapter.Cell

interface BillingDocumentItemCellClickListener : Cell.Listener {

    fun onBillingDocumentClicked(item: BillingDocumentItem)
}
