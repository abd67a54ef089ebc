/*
 * Callback a host implements to learn which document row was tapped.
 */
package com.calvavex.clients.utils.documents.adapter.cell

import com.calvavex.clients.core.celladapter.Cell
import app.document.Document

interface DocumentItemCellClickListener : Cell.Listener {

    fun onDocumentClicked(item: Document)
}
