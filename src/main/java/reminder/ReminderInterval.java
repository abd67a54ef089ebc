/*
 * Reminder delays offered as choices, each pairing an interval value with a string resource for
 * its title: 0 for IMMEDIATELY and 30 for AFTER_30_SECONDS. ReminderIntervalCompanion.fromInterval
 * scans the entries list to map an interval back to its constant.
 */
package reminder;

import enums.EntryList;

import enums.OptionalUtils;

public enum ReminderInterval {
    IMMEDIATELY(0, com.calvavex.clients.AppResources.string.immediately),
    AFTER_30_SECONDS(30, com.calvavex.clients.AppResources.string.after_30_seconds);

    public static final ReminderIntervalCompanion Companion = new ReminderIntervalCompanion();
    private static final EntryList entries = OptionalUtils.entriesOf(values());
    private final int interval;
    private final int titleRes;

    private ReminderInterval(int interval, int titleRes) {
        this.interval = interval;
        this.titleRes = titleRes;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
