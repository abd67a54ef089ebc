/*
 * Callback bound to one notifications-settings fragment whose invoke switches on the fixed
 * actionId. Depending on the id it sends a message or command to the fragment's view model,
 * launches one of four permission launchers for the notification-posting permission, or builds a
 * ViewModelFactory from the fragment's factorySource. Every branch returns Unit except case 1,
 * which returns the new factory, so that id is used as a factory supplier.
 * NotificationsSettingsToggle creates instances with ids 6 through 21, four per settings row.
 */
package app.notifications2;

import app.notifications.settings.SingletonB;
import app.notifications.settings.SingletonC;
import app.notifications.settings.SingletonD;
import app.notifications.settings.SingletonE;
import app.notifications.settings.SingletonF;
import app.notifications.settings.SingletonG;
import authdialog.ViewModelFactory;

import com.calvavex.clients.module.notifications.ui.NotificationsSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// One notification-settings callback; actionId selects what it does on the fragment.
public final class NotificationsSettingsAction implements Function0 {
    /**
     * Fixed at construction; any value outside 0 to 20, including 21 and negatives, falls through
     * to the default branch.
     */
    public final int actionId;
    public final NotificationsSettingsFragment fragment;

    public NotificationsSettingsAction(NotificationsSettingsFragment aNotificationsSettingsFragment, int i) {
        this.actionId = i;
        this.fragment = aNotificationsSettingsFragment;
    }

    @Override
    public final Object invoke() {
        // Read once up front because cases 7, 11, 14 and 18 all dispatch this same SingletonD
        // message.
        SingletonD aSingletonD = SingletonD.instance;
        NotificationsSettingsFragment aNotificationsSettingsFragment = this.fragment;
        switch (actionId) {
            case 0: {
                // This branch calls submit, while the other message branches call dispatch; these
                // are separate view-model methods.
                aNotificationsSettingsFragment.getViewModel().submit(SingletonG.instance);
                return Unit.INSTANCE;
            }
            // A new factory is built on every call and returned to the caller instead of Unit.
            case 1: return new ViewModelFactory(aNotificationsSettingsFragment.factorySource);
            case 2: {
                // Launcher sharing: 2 and 15 use launcher1, 3 and 12 use launcher2, 4 and 19 use
                // launcher3, and 5 and 8 use launcher4.
                aNotificationsSettingsFragment.permissionLauncher1.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 3: {
                aNotificationsSettingsFragment.permissionLauncher2.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 4: {
                aNotificationsSettingsFragment.permissionLauncher3.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 5: {
                aNotificationsSettingsFragment.permissionLauncher4.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 6: {
                aNotificationsSettingsFragment.getViewModel().refresh();
                return Unit.INSTANCE;
            }
            case 7: {
                aNotificationsSettingsFragment.getViewModel().dispatch(aSingletonD);
                return Unit.INSTANCE;
            }
            case 8: {
                aNotificationsSettingsFragment.permissionLauncher4.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 9: {
                aNotificationsSettingsFragment.getViewModel().resetAll();
                return Unit.INSTANCE;
            }
            case 10: {
                aNotificationsSettingsFragment.getViewModel().dispatch(SingletonE.instance);
                return Unit.INSTANCE;
            }
            case 11: {
                aNotificationsSettingsFragment.getViewModel().dispatch(aSingletonD);
                return Unit.INSTANCE;
            }
            case 12: {
                aNotificationsSettingsFragment.permissionLauncher2.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 13: {
                aNotificationsSettingsFragment.getViewModel().dispatch(SingletonF.instance);
                return Unit.INSTANCE;
            }
            case 14: {
                aNotificationsSettingsFragment.getViewModel().dispatch(aSingletonD);
                return Unit.INSTANCE;
            }
            case 15: {
                aNotificationsSettingsFragment.permissionLauncher1.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 16: {
                aNotificationsSettingsFragment.getViewModel().revertAll();
                return Unit.INSTANCE;
            }
            case 17: {
                aNotificationsSettingsFragment.getViewModel().dispatch(SingletonC.instance);
                return Unit.INSTANCE;
            }
            case 18: {
                aNotificationsSettingsFragment.getViewModel().dispatch(aSingletonD);
                return Unit.INSTANCE;
            }
            case 19: {
                aNotificationsSettingsFragment.permissionLauncher3.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            }
            case 20: {
                aNotificationsSettingsFragment.getViewModel().syncAll();
                return Unit.INSTANCE;
            }
            // Reached by id 21 from the toggle wiring and by any other unlisted id, and sends
            // SingletonB.
            default: {
                aNotificationsSettingsFragment.getViewModel().dispatch(SingletonB.instance);
                return Unit.INSTANCE;
            }
        }
    }
}
