/*
 * Card actions, each carrying a lowercase string from getValue; ADD_CARD, for example, gives "add
 * card".
 */
package analytics;

public enum CardAction {
    ADD_CARD("add card"),
    DEFAULT_CARD("default card");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    CardAction(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
