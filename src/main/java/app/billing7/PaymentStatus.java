/*
 * Enumerates payment states with an optional string; getValue returns null for UNPAID and NONE, so
 * callers must handle a missing value.
 */
package app.billing7;

import enums.EntryList;
import enums.OptionalUtils;

public enum PaymentStatus {
    PAID("paid"),
    UNPAID(null),
    PAST_DUE("past due"),
    NONE(null);
    
    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
    private final String value;

    private PaymentStatus(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
