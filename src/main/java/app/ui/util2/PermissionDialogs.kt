/*
 * Shows two non-cancelable alert dialogs for permission flows: a rationale prompt and a prompt to
 * enable the permission manually. Each runs onProceed only from the positive button, while the
 * negative button just closes the dialog.
 */
package app.ui.util2

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import com.calvavex.clients.core.R

object PermissionDialogs {

  @JvmStatic
  fun showRationaleDialog(
    activity: Activity,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButtonText: Int = R.string.permissions_rationale_positive,
    onProceed: () -> Unit
  ) {
    // Because setCancelable is false, back presses and outside taps don't dismiss the dialog, so
    // the user must choose a button.
    AlertDialog.Builder(activity, R.style.AlertDialog_MaterialTheme)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(R.string.not_now) { _, _ -> }
        .setPositiveButton(positiveButtonText) { _, _ -> onProceed() }
        .show()
  }

  @JvmStatic
  fun showEnableManuallyDialog(
    activity: Activity,
    @StringRes message: Int,
    @StringRes negativeButtonText: Int = R.string.cancel,
    onProceed: () -> Unit
  ) {
    // The title and positive label are fixed here, so callers vary only the message and the
    // negative label.
    AlertDialog.Builder(activity, R.style.AlertDialog_MaterialTheme)
        .setTitle(R.string.permissions_enable_manually_title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeButtonText) { _, _ -> }
        .setPositiveButton(R.string.permissions_enable_manually_positive) { _, _ -> onProceed() }
        .show()
  }
}
