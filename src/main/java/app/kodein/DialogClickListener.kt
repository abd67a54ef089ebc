/*
 * A single click listener serves two uses, chosen by kind: kind 0 forwards the click to the
 * conversation cell's handler, and any other kind acts as the rename dialog's confirm button. The
 * three constructor slots are untyped and each branch casts them, so callers must pass the objects
 * in the order that branch expects, or the click throws ClassCastException.
 */
package app.kodein

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewDialogInputBinding
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.RenameUploadDialog
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel
import com.calvavex.clients.module.messenger.messages.base.MessagingConversationsCell
import com.calvavex.clients.module.messenger.messages.base.MessagingConversationsViewState
import kotlinx.coroutines.launch

/**
 * Click listener shared by a conversation cell (kind 0) and the rename dialog's confirm button.
 */
class DialogClickListener(
        private val first: Any,
        private val second: Any,
        private val third: Any,
        private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> MessagingConversationsCell.onConversationClicked(
                    first as MessagingConversationsViewState,
                    second as MessagingConversationsCell,
                    third as String,
                    view
            )
            else -> {
                val binding = first as ViewDialogInputBinding
                val newName = binding.inputEditText.text.toString()
                // An empty name leaves the dialog open and puts the error on the input layout; a
                // name of only spaces passes this check.
                if (newName.isEmpty()) {
                    binding.inputLayout.error = (second as AlertDialog).context.getString(R.string.rename_uploaded_document_error_empty_name)
                } else {
                    val renameDialog = third as RenameUploadDialog
                    val callback = renameDialog.callback
                    val document = renameDialog.model
                    // The callback's context must be the fragment that owns the view model, or
                    // this cast throws.
                    val viewModel: DocumentsViewAllViewModel = (callback.context as DocumentsViewAllFragment).viewModel
                    // A copy is made only when the name changed; otherwise the same document is
                    // passed on.
                    val updatedDoc = if (document.rawName != newName) {
                        document.copy(rawName = newName)
                    } else {
                        document
                    }
                    // The call is launched in viewModelScope, so dismissing the dialog on the next
                    // line does not cancel it.
                    viewModel.viewModelScope.launch {
                        viewModel.loadDocument(updatedDoc)
                    }
                    renameDialog.dialog?.dismiss()
                }
            }
        }
    }
}
