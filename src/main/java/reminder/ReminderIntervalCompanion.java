/*
 * Looks up a ReminderInterval by its interval value with a linear scan of the enum's entries,
 * returning the first match.
 */
package reminder;

import java.util.Iterator;

public final class ReminderIntervalCompanion {
    // Falls back to IMMEDIATELY when no entry has the given interval
    public static ReminderInterval fromInterval(int interval) {
        Object obj;
        Iterator it = ReminderInterval.getEntries().iterator();
        while (true) {
            // Running out of entries leaves obj null; for example, fromInterval(15) matches
            // nothing and yields IMMEDIATELY.
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((ReminderInterval) obj).getInterval() == interval) {
                break;
            }
        }
        ReminderInterval reminderInterval = (ReminderInterval) obj;
        return reminderInterval == null ? ReminderInterval.IMMEDIATELY : reminderInterval;
    }
}
