/*
 * Wraps one ChimeMeetingController in a final field that the constructor assigns.
 */
package app.meeting3;

public final class ContinuationRef {

    public final ChimeMeetingController meeting;

    public ContinuationRef(ChimeMeetingController chimeMeetingController) {
        this.meeting = chimeMeetingController;
    }
}
