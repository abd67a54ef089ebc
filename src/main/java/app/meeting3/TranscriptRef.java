package app.meeting3;

/**
 * Holds the controller given at construction; the reference never changes.
 */
public final class TranscriptRef {

    public final ChimeMeetingController meeting;

    public TranscriptRef(ChimeMeetingController chimeMeetingController) {
        this.meeting = chimeMeetingController;
    }
}
