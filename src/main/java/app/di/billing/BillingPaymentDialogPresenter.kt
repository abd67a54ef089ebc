/*
 * Drives a single, non-cancelable progress dialog from DialogDismissable events. The first
 * ShowProgress inflates the binding, builds and shows the dialog, then sizes its window. Every
 * ShowProgress, including the first, then switches the shared binding between spinner and success
 * views. A DialogDismissEvent cancels the dialog.
 */
package app.di.billing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewBillingPaymentLoadingDialogBinding

class BillingPaymentDialogPresenter(val context: Context) {

    var binding: ViewBillingPaymentLoadingDialogBinding? = null
    var dialog: AlertDialog? = null

    fun handleDialogEvent(dialogEvent: DialogDismissable) {
        when (dialogEvent) {
            is ShowProgress -> {
                // Creation only happens while no dialog is held, so later ShowProgress events
                // reuse the same dialog and binding instead of stacking new ones.
                if (dialog == null) {
                    binding = ViewBillingPaymentLoadingDialogBinding.inflate(LayoutInflater.from(context))
                    dialog = AlertDialog.Builder(context).apply {
                        setView(binding?.root)
                        setCancelable(false)
                        setOnDismissListener { dialog?.cancel() }
                    }.create()
                    dialog?.show()
                    // Width and height come from dimension resources and are applied to the window
                    // once the dialog has been shown.
                    dialog?.window?.setLayout(
                            context.resources.getDimensionPixelSize(R.dimen.billing_success_dialog_width),
                            context.resources.getDimensionPixelSize(R.dimen.billing_success_dialog_height)
                    )
                }
                binding?.apply {
                    // With success false the spinner shows and the success layout is gone; with
                    // success true it is the other way round.
                    pbLoading.visibility = if (dialogEvent.success) View.GONE else View.VISIBLE
                    successLayout.visibility = if (dialogEvent.success) View.VISIBLE else View.GONE
                    // A null successMessage falls back to the default success string resource.
                    tvSuccessText.text = dialogEvent.successMessage
                            ?: context.getString(R.string.billing_payment_successful)
                }
            }
            is DialogDismissEvent -> dialog?.cancel()
        }
    }
}
