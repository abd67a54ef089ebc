/*
 * Ordinal-indexed case table for switches over EntryMode: DATA 1, MANUAL_ENTRY 2, LEGAL_DETAILS 3.
 * Any other constant, or one missing at run time, stays 0.
 */
package consent.ui;

public abstract class EntryModeSwitchMap {
    public static final int[] $SwitchMap$consent$ui$EntryMode;

    static {
        int[] is = new int[EntryMode.values().length];
        try {
            is[EntryMode.DATA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntryMode.MANUAL_ENTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[EntryMode.LEGAL_DETAILS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$consent$ui$EntryMode = is;
    }
}
