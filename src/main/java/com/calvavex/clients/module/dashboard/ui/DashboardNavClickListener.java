/*
 * Routes clicks on the dashboard's menu entries to the activity's view model, with one listener
 * class serving all of them through the kind set at construction. Kinds 0, 1, 3, 4 and 5 and the
 * default branch each call navigate with a fixed destination object, while kind 2 goes through
 * sendEvent instead.
 */
package com.calvavex.clients.module.dashboard.ui;

import app.navigation.HelpDestination;
import app.navigation.LegalInfoDestination;
import app.navigation.NotificationsDestination;
import app.navigation.PaymentMethodsDestination;
import app.navigation.SecurityDestination;
import app.navigation.ProfileSelectDestination;
import app.navigation.SignOutDialogEvent;

import android.view.View;

import java.util.List;

public final class DashboardNavClickListener implements View.OnClickListener {
    public final int kind;
    public final DashboardActivity activity;

    public DashboardNavClickListener(DashboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity activity = this.activity;
        // Kinds map as 0 help, 1 profile selection, 2 sign-out dialog, 3 notifications, 4 security
        // and 5 payment methods. Because the last branch is default, 6 or any other unlisted kind,
        // negative ones included, opens legal info.
        switch (this.kind) {
            case 0:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    activity.getViewModel().navigate(HelpDestination.INSTANCE);
                    return;
                }
            case 1:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    activity.getViewModel().navigate(ProfileSelectDestination.INSTANCE);
                    return;
                }
            case 2:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    // Unlike every other branch, this one passes an event to sendEvent instead of
                    // a destination to navigate, so sign-out does not take the same path as the
                    // screen changes.
                    activity.getViewModel().sendEvent(SignOutDialogEvent.INSTANCE);
                    return;
                }
            case 3:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    activity.getViewModel().navigate(NotificationsDestination.INSTANCE);
                    return;
                }
            case 4:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    activity.getViewModel().navigate(SecurityDestination.INSTANCE);
                    return;
                }
            case 5:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    activity.getViewModel().navigate(PaymentMethodsDestination.INSTANCE);
                    return;
                }
            default:
                {
                    List destinations = DashboardActivity.TOP_LEVEL_DESTINATIONS;
                    activity.getViewModel().navigate(LegalInfoDestination.INSTANCE);
                    return;
                }
        }
    }
}
