package analytics;

public enum CardType {
    /**
     * getValue yields these strings verbatim; constant names never appear.
     */
    DEFAULT_CARD("Default card"),
    ALTERNATE_CARD("Alternate card");

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
    private final String value;

    CardType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
