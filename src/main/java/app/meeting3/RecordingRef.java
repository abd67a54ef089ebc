/*
 * Wraps one ChimeMeetingController in a final field that the constructor assigns.
 */
package app.meeting3;

public final class RecordingRef {

    public final ChimeMeetingController meeting;

    public RecordingRef(ChimeMeetingController chimeMeetingController) {
        this.meeting = chimeMeetingController;
    }
}
