/*
 * Enum of two connection states, with an entry list built from values().
 */
package app.prefs;

import enums.EntryList;

import enums.OptionalUtils;

public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED;

    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
}
