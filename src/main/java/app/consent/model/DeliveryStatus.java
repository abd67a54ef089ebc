/*
 * Delivery states, each holding a string value; UNKNOWN holds null, so callers of getValue must
 * handle a null result for it.
 */
package app.consent.model;

import enums.EntryList;

import enums.OptionalUtils;

public enum DeliveryStatus {
    SENT("sent"),
    VIEWED("viewed"),
    COMPLETED("completed"),
    REVIEWING("reviewing"),
    UNKNOWN(null);

    private static final EntryList entries = OptionalUtils.entriesOf(values());
    private final String value;

    DeliveryStatus(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
