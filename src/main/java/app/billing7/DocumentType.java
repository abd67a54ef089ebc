/*
 * Enumerates three document kinds, each paired with the lowercase string returned by getValue;
 * $ENTRIES is built from values() when the enum loads.
 */
package app.billing7;

import enums.EntryList;
import enums.OptionalUtils;

public enum DocumentType {
    Invoice("invoice"),
    Statement("statement"),
    Superbill("superbill");
    
    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
    private final String value;

    private DocumentType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
