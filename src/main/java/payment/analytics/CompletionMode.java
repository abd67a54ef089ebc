/*
 * Two completion modes whose toString gives a lowercase code, for example Custom gives "custom".
 */
package payment.analytics;

public enum CompletionMode {
    Complete("complete"),
    Custom("custom");

    private final String code;

    private CompletionMode(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code;
    }
}
