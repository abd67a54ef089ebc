/*
 * Binds one upload option to a bottom-sheet text row, showing the option's string resource as the
 * title and passing taps to the cell's listener.
 */
package com.calvavex.clients.module.documents.viewall.ui.dialog.upload.adapter.cell

import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.core.databinding.ItemBottomSheetTextBinding
import app.photo.StringResourceOption

class UploadDocumentDialogCell(binding: ItemBottomSheetTextBinding) :
        Cell<StringResourceOption, ItemBottomSheetTextBinding,
                UploadDocumentDialogCell.UploadDocumentDialogCellListener>(binding) {

    override fun syncUiWithItem(binding: ItemBottomSheetTextBinding) {
        val item = item ?: return

        with(binding) {
            title.text = context.getString(item.labelRes)
            // The listener is read when the tap happens, so a listener set after binding still
            // receives it.
            root.setOnClickListener { listener?.onItemClicked() }
        }
    }

    interface UploadDocumentDialogCellListener : Listener {
        fun onItemClicked()
    }
}
