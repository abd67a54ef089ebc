/*
 * Builds a rename dialog for an uploaded file as soon as it is constructed, with the input
 * prefilled with the file's raw name. The dialog cannot be cancelled, and the show listener
 * receives the input binding, the dialog and this object with its model and callback.
 */
package com.calvavex.clients.module.documents.viewall.ui.dialog.upload;

import android.content.DialogInterface;

import accessibility.InputTextWatcher;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.calvavex.clients.AppResources;
import com.calvavex.clients.databinding.ViewDialogInputBinding;

import app.file.FileData;

import app.payments.internal.PaymentPayloadHolder;

public final class RenameUploadDialog {
    public AlertDialog dialog;
    public final Context context;
    public final FileData model;
    public final PaymentPayloadHolder callback;

    public RenameUploadDialog(Context context, FileData fileData, PaymentPayloadHolder asset) {
        this.context = context;
        this.model = fileData;
        this.callback = asset;
        buildDialog();
    }

    public final void buildDialog() {
        ViewDialogInputBinding viewBinding = ViewDialogInputBinding.inflate(LayoutInflater.from(context));
        viewBinding.inputEditText.setText(model.getRawName());
        viewBinding.inputEditText.addTextChangedListener(new InputTextWatcher(viewBinding, 1));
        // Both buttons get null listeners here; the show listener attached below receives the
        // binding, and back presses or outside taps do not close the dialog.
        dialog = new AlertDialog.Builder(context, AppResources.style.AlertDialog_MaterialTheme)
                .setTitle(AppResources.string.rename_uploaded_document_title)
                .setView(viewBinding.getRoot())
                .setCancelable(false)
                .setNegativeButton(AppResources.string.cancel, null)
                .setPositiveButton(AppResources.string.continue_text, null)
                .setOnDismissListener((DialogInterface d) -> dialog = null)
                .create();

        // Set after create because the listener needs the built dialog; once the dialog is
        // dismissed the field is null, so callers must check it before use.
        dialog.setOnShowListener(new InputDialogOnShowListener(viewBinding, dialog, this));
    }
}
