/*
 * Operation outcomes, each mapped to a capitalised string: SUCCESS gives "Success" and FAILURE
 * gives "Failure".
 */
package analytics;

public enum OperationResult {
    SUCCESS("Success"),
    FAILURE("Failure");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    OperationResult(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
