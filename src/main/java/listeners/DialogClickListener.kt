package listeners

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewDialogInputBinding
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.RenameUploadDialog
import kotlinx.coroutines.launch

/**
 * The rename dialog's confirm button: an empty name is refused with an error on the field and the
 * dialog stays open; any other name uploads the file under it and closes the dialog. (The tree's
 * app.kodein.DialogClickListener holds the same branch beside a conversation-cell one whose
 * messaging classes aren't in the build yet.)
 */
class DialogClickListener(
    private val binding: ViewDialogInputBinding,
    private val dialog: AlertDialog,
    private val renameDialog: RenameUploadDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val newName = binding.inputEditText.text.toString()
        if (newName.isEmpty()) {
            binding.inputLayout.error = dialog.context.getString(R.string.rename_uploaded_document_error_empty_name)
        } else {
            val viewModel = (renameDialog.callback.context as DocumentsViewAllFragment).viewModel
            val document = renameDialog.model
            val updatedDoc = if (document.rawName != newName) document.copy(rawName = newName) else document
            viewModel.viewModelScope.launch { viewModel.loadDocument(updatedDoc) }
            renameDialog.dialog?.dismiss()
        }
    }
}
