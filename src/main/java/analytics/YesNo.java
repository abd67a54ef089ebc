package analytics;

public enum YesNo {
    /**
     * The strings, not YES and NO, are what getValue returns.
     */
    YES("Yes"),
    NO("No");

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
    private final String value;

    YesNo(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
