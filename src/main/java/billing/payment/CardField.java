/*
 * Five card fields; $ENTRIES wraps values() once when the class loads.
 */
package billing.payment;

import enums.EntryList;
import enums.OptionalUtils;

public enum CardField {
    CARDHOLDER_NAME,
    CARD_NUMBER,
    EXPIRATION,
    SECURITY_CODE,
    ZIP_CODE;

    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
}
