package analytics;

public enum AmountLabel {
    /**
     * Reported text comes from these strings, not the constant names.
     */
    TOTAL_AMOUNT("Total amount"),
    INVOICE_AMOUNT("Invoice Amount");

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
    private final String value;

    AmountLabel(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
