package app.documents4

import alert.AppAlertDialog
import alert.AppAlertParams
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.P0_2
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewDocumentsLoadingDialogBinding

class DocumentsLoadingController(private val context: Context) {

    private var binding: ViewDocumentsLoadingDialogBinding? = null
    private var loadingDialog: AppAlertDialog? = null

    fun handleEvent(dialogEvent: DialogEvent) {
        when (dialogEvent) {
            is DialogEvent.ShowDialog -> {
                val success = dialogEvent.success

                // Only the first show event builds the dialog. Later show events on the open
                // dialog just switch between spinner and success view.
                if (loadingDialog == null) {
                    binding = ViewDocumentsLoadingDialogBinding.inflate(LayoutInflater.from(context))

                    val alertBuilder = P0_2(context)
                    val alertParams = alertBuilder.b as AppAlertParams
                    alertParams.view = binding?.root
                    // The user cannot dismiss it. Only HideDialog closes it, and it uses cancel()
                    // so the cancel listener clears the reference.
                    alertParams.cancelable = false
                    // Forget the cancelled dialog so the next show event builds a new one
                    alertParams.onCancelListener = DialogInterface.OnCancelListener { loadingDialog = null }

                    loadingDialog = alertBuilder.j()
                    loadingDialog?.show()

                    // The size is applied after show(), once the dialog window exists.
                    loadingDialog?.window?.setLayout(
                        context.resources.getDimensionPixelSize(R.dimen.documents_loading_dialog_width),
                        context.resources.getDimensionPixelSize(R.dimen.documents_loading_dialog_height),
                    )
                }

                // Success hides the spinner and shows the success layout. Otherwise the reverse.
                binding?.apply {
                    pbLoading.isVisible = !success
                    successLayout.isVisible = success
                }
            }
            is DialogEvent.HideDialog -> loadingDialog?.cancel()
        }
    }
}
