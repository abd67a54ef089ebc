package app.di.billing;

import android.content.DialogInterface;

import com.calvavex.clients.module.documents.viewall.ui.dialog.upload.RenameUploadDialog;

import app.documents4.DocumentsLoadingController;

/**
 * Dismiss listener shared by several dialog owners; {@code kind} selects whose dialog
 * reference is cleared.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // kind must match the target type: 0 for the presenter, 2 for the rename dialog. A
        // mismatch throws ClassCastException on dismiss.
        switch (this.kind) {
            case 0:
                ((BillingPaymentDialogPresenter) this.target).dialog = null;
                return;
            case 1:
                // Nothing to release for this owner.
                return;
            case 2:
                ((RenameUploadDialog) this.target).dialog = null;
                return;
            // Every kind other than 0, 1 and 2 ends up here, including negative values.
            default:
                ((DocumentsLoadingController) this.target).dialog = null;
                return;
        }
    }
}
