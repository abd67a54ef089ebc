/*
 * Holds one ChimeMeetingController reference, fixed when the object is built.
 */
package app.meeting3;

public final class AudioRef {

    public final ChimeMeetingController meeting;

    public AudioRef(ChimeMeetingController chimeMeetingController) {
        this.meeting = chimeMeetingController;
    }
}
