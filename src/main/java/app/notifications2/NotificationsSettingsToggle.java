/*
 * Boolean-change callback that, on each call, rebuilds four NotificationsSettingsAction callbacks
 * for one settings row and passes them, together with the fragment, to the static showToggles. The
 * fragment is read from holder.payload at call time and cast, so the holder must carry a
 * NotificationsSettingsFragment by then or a ClassCastException follows. The new boolean value is
 * unboxed but does not affect which callbacks are built.
 */
package app.notifications2;

import app.core2.PayloadHolder;

import com.calvavex.clients.module.notifications.ui.NotificationsSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Toggle handler that wires the fragment's four callbacks for the toggle chosen by actionId.
public final class NotificationsSettingsToggle implements Function1 {
    public final int actionId;
    public final PayloadHolder holder;

    public NotificationsSettingsToggle(PayloadHolder aPayloadHolder, int i) {
        this.actionId = i;
        this.holder = aPayloadHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed next, so a non-Boolean throws ClassCastException and
        // null throws NullPointerException; the value itself is then discarded.
        int i = actionId;
        ((Boolean) obj).booleanValue();
        // Ids 0 to 2 get their own action groups; every other id, negatives included, gets the
        // group 16 to 19.
        switch (i) {
            case 0: {
                NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this.holder.payload;
                NotificationsSettingsFragment.showToggles(fragment, new NotificationsSettingsAction(fragment, 6), new NotificationsSettingsAction(fragment, 13), new NotificationsSettingsAction(fragment, 14), new NotificationsSettingsAction(fragment, 15));
                return Unit.INSTANCE;
            }

            case 1: {
                NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this.holder.payload;
                // Action id 21 has no case of its own in NotificationsSettingsAction, so it runs
                // that class's default branch.
                NotificationsSettingsFragment.showToggles(fragment, new NotificationsSettingsAction(fragment, 20), new NotificationsSettingsAction(fragment, 21), new NotificationsSettingsAction(fragment, 7), new NotificationsSettingsAction(fragment, 8));
                return Unit.INSTANCE;
            }
            case 2: {
                NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this.holder.payload;
                NotificationsSettingsFragment.showToggles(fragment, new NotificationsSettingsAction(fragment, 9), new NotificationsSettingsAction(fragment, 10), new NotificationsSettingsAction(fragment, 11), new NotificationsSettingsAction(fragment, 12));
                return Unit.INSTANCE;
            }

            default: {
                NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this.holder.payload;
                NotificationsSettingsFragment.showToggles(fragment, new NotificationsSettingsAction(fragment, 16), new NotificationsSettingsAction(fragment, 17), new NotificationsSettingsAction(fragment, 18), new NotificationsSettingsAction(fragment, 19));
                return Unit.INSTANCE;
            }
        }
    }
}
