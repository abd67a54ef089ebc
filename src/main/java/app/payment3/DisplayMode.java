package app.payment3;

/**
 * Two modes, Min and Full, each storing the string code "MIN" or "FULL" in a private field.
 */
public enum DisplayMode {
    Min("MIN"),
    Full("FULL");

    DisplayMode(String str) {
        this.code = str;
    }

    private final String code;
}
