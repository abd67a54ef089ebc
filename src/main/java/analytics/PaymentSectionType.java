/*
 * Payment sections whose strings are returned verbatim, so their casing differs: PAYMENT_METHOD
 * gives "Payment method", while TOTAL_BALANCE gives "payments-total balance".
 */
package analytics;

public enum PaymentSectionType {
    PAYMENT_METHOD("Payment method"),
    TOTAL_BALANCE("payments-total balance"),
    INVOICE_BALANCE("payments-invoice balance");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    PaymentSectionType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
