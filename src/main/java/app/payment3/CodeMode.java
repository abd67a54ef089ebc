/*
 * Two modes, Min and Full, each keeping its string code "MIN" or "FULL" in a private field.
 */
package app.payment3;

public enum CodeMode {
    Min("MIN"),
    Full("FULL");

    CodeMode(String str) {
        this.code = str;
    }

    private final String code;
}
