package app.screen;

import entries.EntryList;

import enumsupport.OptionalUtils;

public enum Stability {
    STABLE,
    UNSTABLE;

    /**
     * Entry list built once from values(), in declaration order.
     */
    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
}
