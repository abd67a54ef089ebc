/*
 * Shows one non-cancelable loading dialog in response to show and hide events, and switches its
 * content between a progress bar and a success layout. The dialog and its binding are kept between
 * events, so repeated show events reuse the open dialog and only change what is visible. A hide
 * event cancels the dialog, and the cancel listener clears the reference so the next show event
 * builds a new one.
 */
package app.documents4

import androidx.appcompat.app.AlertDialog as AppAlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewDocumentsLoadingDialogBinding

class DocumentsLoadingController(private val context: Context) {

    private var binding: ViewDocumentsLoadingDialogBinding? = null
    private var loadingDialog: AppAlertDialog? = null

    fun handleEvent(dialogEvent: DialogEvent) {
        when (dialogEvent) {
            is DialogEvent.ShowDialog -> {
                val success = dialogEvent.success

                if (loadingDialog == null) {
                    binding = ViewDocumentsLoadingDialogBinding.inflate(LayoutInflater.from(context))

                    val alertBuilder = AppAlertDialog.Builder(context)
                    alertBuilder.setView(binding?.root)
                    // The user cannot cancel the dialog, so only a HideDialog event dismisses it,
                    // because it calls cancel().
                    alertBuilder.setCancelable(false)
                    // Forget the cancelled dialog so the next show event builds a new one
                    alertBuilder.setOnCancelListener(DialogInterface.OnCancelListener { loadingDialog = null })

                    loadingDialog = alertBuilder.create()
                    loadingDialog?.show()

                    // Sizing from dimension resources happens after show(), and only when a dialog
                    // is newly built.
                    loadingDialog?.window?.setLayout(
                        context.resources.getDimensionPixelSize(R.dimen.documents_loading_dialog_width),
                        context.resources.getDimensionPixelSize(R.dimen.documents_loading_dialog_height),
                    )
                }

                // This runs on every show event, so a later show with success set to true swaps
                // the spinner for the success layout in the dialog that is already open.
                binding?.apply {
                    pbLoading.isVisible = !success
                    successLayout.isVisible = success
                }
            }
            is DialogEvent.HideDialog -> loadingDialog?.cancel()
        }
    }
}
