/*
 * Enum of two stability states, with an entry list built from values().
 */
package app.screen;

import enums.EntryList;

import enums.OptionalUtils;

public enum Stability {
    STABLE,
    UNSTABLE;

    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
}
