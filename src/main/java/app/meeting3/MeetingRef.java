/*
 * Holds one ChimeMeetingController reference, fixed when the object is built.
 */
package app.meeting3;

public final class MeetingRef {

    public final ChimeMeetingController meeting;

    public MeetingRef(ChimeMeetingController chimeMeetingController) {
        this.meeting = chimeMeetingController;
    }
}
