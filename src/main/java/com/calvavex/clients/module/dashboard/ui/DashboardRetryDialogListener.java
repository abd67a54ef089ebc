package com.calvavex.clients.module.dashboard.ui;

import app.navigation.ObserveDashboardFlag;

import android.content.DialogInterface;

import androidx.lifecycle.r0_2;

import cj.D_2;

import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel;

import java.util.List;

/**
 * This starts ObserveDashboardFlag again on the view model's io dispatcher when the dialog button
 * is clicked.
 */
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
        // Both kinds run identical work, so the kind only separates instances and does not change
        // behaviour.
        switch (this.kind) {
            case 0:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    DashboardActivityViewModel viewModel = activity.getViewModel();
                    // A new ObserveDashboardFlag is created on every click.
                    D_2.A(r0_2.i(viewModel), viewModel.getDispatchers2().io(), null, new ObserveDashboardFlag(viewModel, null), 2);
                    return;
                }
            default:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    DashboardActivityViewModel viewModel = activity.getViewModel();
                    D_2.A(r0_2.i(viewModel), viewModel.getDispatchers2().io(), null, new ObserveDashboardFlag(viewModel, null), 2);
                    return;
                }
        }
    }
}
