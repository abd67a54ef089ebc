/*
 * Clears the owning activity's reference to a dismissed dialog and then tells the view model about
 * the dismissal; mode picks which reference is cleared.
 */
package app.di5;

import android.content.DialogInterface;

import com.calvavex.clients.core.base.viewmodel.BaseViewModel;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final BaseViewModel viewModel;
    public final ErrorHandlingActivity owner;
    public final int mode;

    public DismissListener(ErrorHandlingActivity activity, BaseViewModel vm, int mode) {
        this.mode = mode;
        this.owner = activity;
        this.viewModel = vm;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Mode 0 drops updateDialog and every other value drops errorDialog; both paths then call
        // onDialogDismissed, so the activity field is already null when the view model reacts.
        switch (this.mode) {
            case 0:
                this.owner.updateDialog = null;
                this.viewModel.onDialogDismissed();
                break;
            default:
                this.owner.errorDialog = null;
                this.viewModel.onDialogDismissed();
                break;
        }
    }
}
