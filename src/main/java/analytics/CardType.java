/*
 * Card kinds, each with a fixed string from getValue; DEFAULT_CARD gives "Default card" and
 * ALTERNATE_CARD gives "Alternate card".
 */
package analytics;

public enum CardType {
    DEFAULT_CARD("Default card"),
    ALTERNATE_CARD("Alternate card");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    CardType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
