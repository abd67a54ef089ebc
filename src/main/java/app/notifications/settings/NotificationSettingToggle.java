/*
 * Runs one of eleven fixed reactions to a notification-setting toggle, picked by the integer
 * action given at construction along with the view model and the new boolean value. Eight of them
 * rebuild the view model's current state snapshot with copyWith, placing either the value or its
 * negation in one of four argument slots, and write the result back through setState. The other
 * three report the toggle to the view model's analytics tracker, choosing a TrackingEvent or a
 * TrackingAction with a fixed number according to the value. Every path returns Unit, so the
 * object fits wherever a no-argument function is expected.
 */
package app.notifications.settings;

import app.di.registry.KPropertyWithGetter;

import com.calvavex.clients.module.notifications.viewmodel.NotificationsSettingsViewModel;

import documents.analytics.DocumentRequestAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import notifications.state.NotificationsSettingsState;

import tracking.TrackingAction;
import tracking.TrackingEvent;

/**
 * Applies one notification setting change, chosen by action, to the view model's
 * state or reports it to analytics.
 */
public final class NotificationSettingToggle implements Function0 {
    /**
     * Stores the three inputs unchanged; invoke reads them each time it runs, so one instance
     * repeats the same reaction on every call.
     */
    public NotificationSettingToggle(NotificationsSettingsViewModel viewModel, boolean value, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.value = value;
    }

    public final int action;
    public final NotificationsSettingsViewModel viewModel;
    public final boolean value;

    @Override
    public final Object invoke() {
        boolean currentValue;

        // Actions 0 to 9 have their own branch; any other value, negative or above 9, falls to
        // default. Every branch returns Unit.INSTANCE.
        switch (this.action) {
            // Puts value into the third copyWith slot with 27; case 3 fills the same slot with the
            // negation.
            case 0:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    // A null state is not rebuilt: setState then receives null. For the last
                    // number, 27 is 11011 in binary with only bit 2 clear, lining up with the
                    // third argument, the one carrying value; the other state branches follow the
                    // same pattern, with 30, 29 and 23 for the first, second and fourth slots. The
                    // fifth argument is false in every state branch.
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, false, false, currentValue, false, false, 27)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Puts the negated value into the first slot with 30; default puts value itself there.
            case 1:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, !currentValue, false, false, false, false, 30)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Sends TrackingEvent(15) when value is true and TrackingAction(13) when it is false,
            // through the analytics object's tracker.
            case 2:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    if (currentValue) {
                        DocumentRequestAnalytics analytics = viewModel.getAnalytics();
                        TrackingEvent event = new TrackingEvent(15);
                        analytics.mixpanelManager.track(event);
                    } else {
                        DocumentRequestAnalytics analytics = viewModel.getAnalytics();
                        TrackingAction event = new TrackingAction(13);
                        analytics.mixpanelManager.track(event);
                    }
                    return Unit.INSTANCE;
                }
            // Negated counterpart of case 0: false is written to the third slot when value is
            // true.
            case 3:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, false, false, !currentValue, false, false, 27)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Same shape as case 2 with different numbers: true gives TrackingEvent(14), false
            // gives TrackingAction(12).
            case 4:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    if (currentValue) {
                        DocumentRequestAnalytics analytics = viewModel.getAnalytics();
                        TrackingEvent event = new TrackingEvent(14);
                        analytics.mixpanelManager.track(event);
                    } else {
                        DocumentRequestAnalytics analytics = viewModel.getAnalytics();
                        TrackingAction event = new TrackingAction(12);
                        analytics.mixpanelManager.track(event);
                    }
                    return Unit.INSTANCE;
                }
            // Writes value to the fourth slot with 23; case 6 writes its negation.
            case 5:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, false, false, false, currentValue, false, 23)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Fourth slot gets the negation: value true stores false.
            case 6:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, false, false, false, !currentValue, false, 23)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Writes value to the second slot with 29; case 8 writes the negation.
            case 7:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, false, currentValue, false, false, false, 29)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Second slot gets the negation of value.
            case 8:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, false, !currentValue, false, false, false, 29)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
            // Here true sends TrackingAction(14) and false sends TrackingEvent(13), the reverse
            // pairing of types from cases 2 and 4.
            case 9:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    if (currentValue) {
                        DocumentRequestAnalytics analytics = viewModel.getAnalytics();
                        TrackingAction event = new TrackingAction(14);
                        analytics.mixpanelManager.track(event);
                    } else {
                        DocumentRequestAnalytics analytics = viewModel.getAnalytics();
                        TrackingEvent event = new TrackingEvent(13);
                        analytics.mixpanelManager.track(event);
                    }
                    return Unit.INSTANCE;
                }
            // Reached for any action other than 0 to 9; writes value itself to the first slot with
            // 30.
            default:
                currentValue = value;
                {
                    KPropertyWithGetter[] properties = NotificationsSettingsViewModel.delegatedProperties;
                    NotificationsSettingsState currentSnapshot = (NotificationsSettingsState) viewModel.getState();
                    NotificationsSettingsState updatedSnapshot = currentSnapshot != null
                        ? NotificationsSettingsState.copyWith(currentSnapshot, currentValue, false, false, false, false, 30)
                        : null;
                    viewModel.setState(updatedSnapshot);
                    return Unit.INSTANCE;
                }
        }
    }
}
