package com.calvavex.clients.module.documents.viewall.ui.dialog.upload

import android.app.AlertDialog
import android.content.DialogInterface

import com.calvavex.clients.databinding.ViewDialogInputBinding

import listeners.DialogClickListener

/**
 * Sets the positive button's click listener once the dialog is shown, when its buttons exist, so
 * clicks go to DialogClickListener instead of AlertDialog's default dismiss-on-click handling.
 */
class InputDialogOnShowListener(val binding: ViewDialogInputBinding, val dialog: AlertDialog, val submitListener: RenameUploadDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val alertDialog = di as AlertDialog
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setOnClickListener(DialogClickListener(binding, dialog, submitListener, 1))
    }
}
