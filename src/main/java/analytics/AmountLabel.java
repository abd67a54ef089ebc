/*
 * Amount labels, each holding the fixed string that getValue returns; INVOICE_AMOUNT, for example,
 * gives "Invoice Amount".
 */
package analytics;

public enum AmountLabel {
    TOTAL_AMOUNT("Total amount"),
    INVOICE_AMOUNT("Invoice Amount");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    AmountLabel(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
