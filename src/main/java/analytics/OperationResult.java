package analytics;

public enum OperationResult {
    /**
     * getValue returns these exact strings, so editing one changes reported text.
     */
    SUCCESS("Success"),
    FAILURE("Failure");

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
    private final String value;

    OperationResult(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
