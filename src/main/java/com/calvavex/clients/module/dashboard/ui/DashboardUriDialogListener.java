/*
 * On a dialog click, puts a stored URI into the activity's intent and reloads the dashboard with a
 * stored index.
 */
package com.calvavex.clients.module.dashboard.ui;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.List;

public final class DashboardUriDialogListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;
    public final Uri uri;
    public final int index;

    public DashboardUriDialogListener(DashboardActivity activity, Uri uri, int index) {
        this.activity = activity;
        this.uri = uri;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
        DashboardActivity activity = this.activity;
        // The data is replaced before loadDashboard runs; in the other order the load would start
        // while the intent still carried its old data.
        activity.getIntent().setData(this.uri);
        activity.getViewModel().loadDashboard(this.index);
    }
}
