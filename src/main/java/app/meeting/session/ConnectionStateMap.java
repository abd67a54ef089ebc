/*
 * Fills a table once, at class load, that maps a ConnectionStatus ordinal to a case number:
 * CONNECTED gives 1, DISCONNECTED gives 2 and every other ordinal gives 0. Each lookup is guarded,
 * so a constant absent at run time just leaves its slot at 0.
 */
package app.meeting.session;

import app.prefs.ConnectionStatus;

// Maps ConnectionStatus ordinals to switch case indices.
public abstract class ConnectionStateMap {
    public static final int[] $SwitchMap$connection$ConnectionStatus;

    static {
        int[] is = new int[ConnectionStatus.values().length];
        try {
            is[ConnectionStatus.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConnectionStatus.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$connection$ConnectionStatus = is;
    }
}
