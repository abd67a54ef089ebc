package app.prefs;

import entries.EntryList;

import enumsupport.OptionalUtils;

public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED;

    /**
     * Entry list built once from values(), in declaration order.
     */
    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
}
