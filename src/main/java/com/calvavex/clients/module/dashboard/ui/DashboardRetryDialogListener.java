/*
 * Restarts dashboard observation when the user confirms a retry dialog. Both kinds run the same
 * code: they launch ObserveDashboardFlag for the activity's view model on its io dispatcher and
 * ignore which dialog button was pressed.
 */
package com.calvavex.clients.module.dashboard.ui;

import app.navigation.ObserveDashboardFlag;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel;

import java.util.List;

public final class DashboardRetryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DashboardActivity activity;

    public DashboardRetryDialogListener(DashboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DashboardActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    List destinations = DashboardActivity.drawerDestinationIds;
                    DashboardActivityViewModel viewModel = activity.getViewModel();
                    // The coroutine lives in the view model's scope, so it is cancelled when the
                    // view model is cleared; CoroutineStart.DEFAULT schedules it at once, and each
                    // click launches a separate one.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatchers().io(), CoroutineStart.DEFAULT, (scope, continuation) -> new ObserveDashboardFlag(viewModel).invoke(continuation));
                    return;
                }
            default:
                {
                    List destinations = DashboardActivity.drawerDestinationIds;
                    DashboardActivityViewModel viewModel = activity.getViewModel();
                    // Identical to the kind 0 launch; changing one branch leaves the other
                    // behaving as before.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatchers().io(), CoroutineStart.DEFAULT, (scope, continuation) -> new ObserveDashboardFlag(viewModel).invoke(continuation));
                    return;
                }
        }
    }
}
