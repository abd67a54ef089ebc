/*
 * Two outcome states whose toString gives a lowercase code, for example Failure gives "failure".
 */
package payment.analytics;

public enum OutcomeStatus {
    Success("success"),
    Failure("failure");

    private final String code;

    private OutcomeStatus(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code;
    }
}
