/*
 * Shows an indeterminate progress dialog with a message, and does nothing while a dialog is
 * already showing. The dialog is kept in a public field so callers can dismiss it.
 */
package app.print

import android.app.ProgressDialog
import android.content.Context
import com.calvavex.clients.core.R

class LoadingDialogHelper(private val context: Context) {

    var dialog: ProgressDialog? = null

    fun show(message: String?, cancelable: Boolean) {
        if (dialog?.isShowing == true) {
            return
        }

        dialog = ProgressDialog(context, R.style.AlertDialog_MaterialTheme).apply {
            setMessage(message)
            isIndeterminate = true
            setCancelable(cancelable)
        }

        dialog?.show()
    }
}
