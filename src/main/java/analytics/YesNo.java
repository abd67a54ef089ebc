/*
 * Yes-or-no answer whose getValue returns exactly "Yes" or "No", capitalised.
 */
package analytics;

public enum YesNo {
    YES("Yes"),
    NO("No");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    YesNo(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
