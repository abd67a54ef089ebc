/*
 * Lookup table that maps each ConnectionState ordinal to a fixed case number from 1 to 6 for use
 * in switch statements. Ordinals that are not set stay 0, which matches no case.
 */
package session;

import app.call.ui.ConnectionState;

public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$connection$ConnectionState;

    static {
        // The array is sized from values(), so every ordinal is a valid index.
        int[] iArr = new int[ConnectionState.values().length];
        // Each entry has its own try block, so a constant missing at run time raises
        // NoSuchFieldError and skips only that entry.
        try {
            iArr[ConnectionState.WAITING_HOST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ConnectionState.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ConnectionState.RECONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ConnectionState.DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ConnectionState.DECLINED_JOIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ConnectionState.CONNECTING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$connection$ConnectionState = iArr;
    }
}
