package analytics;

public enum CardAction {
    /**
     * The string, not the constant name, is what getValue hands out.
     */
    ADD_CARD("add card"),
    DEFAULT_CARD("default card");

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
    private final String value;

    CardAction(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
