/*
 * Resumes a waiting continuation with Unit only after two owner flags have both been cleared,
 * whichever callback arrives second. The mode picks the owner's type: 0 means
 * ChimeMeetingController with isAudioStarted and isAudioPaused, any other value means
 * MeetingSessionController with hasAudioActive and hasVideoActive. Each callback first runs the
 * base handler, clears its own flag, then returns early if the other flag is still set. The
 * isActive check means a cancelled or already resumed continuation is never resumed again.
 */
package app.meeting3;

import androidx.lifecycle.w0_2;

import chime.observer.AudioVideoObserverAdapter;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

import continuations.CancellableContinuation;

import kotlin.Unit;

import telehealth.MeetingSessionController;

// Resumes the continuation once both tracked sessions have stopped.
public final class SessionStatusCallback extends AudioVideoObserverAdapter {
    /**
     * 0 casts owner to ChimeMeetingController; every other value casts it to
     * MeetingSessionController.
     */
    public final int mode;
    /**
     * Cast on each callback according to mode; an owner of the other type throws
     * ClassCastException.
     */
    public final w0_2 owner;
    /**
     * Resumed at most once with Unit, by the callback that finds the other flag already false.
     */
    public final CancellableContinuation continuation;

    public SessionStatusCallback(w0_2 owner, CancellableContinuation cancellableContinuation, int i) {
        super();
        this.mode = i;
        this.owner = owner;
        this.continuation = cancellableContinuation;
    }

    @Override // chime.observer.AudioVideoObserverAdapter
    public final void onSessionStopped(MeetingSessionStatus meetingSessionStatus) {
        // Example in mode 0: with isAudioPaused already false, this clears isAudioStarted and
        // resumes; with it true, only the flag changes and onSessionRecovered resumes later.
        switch (this.mode) {
            case 0:
                super.onSessionStopped(meetingSessionStatus);
                ChimeMeetingController chimeMeetingController = (ChimeMeetingController) this.owner;
                chimeMeetingController.isAudioStarted = false;
                // The other flag still set means its event hasn't arrived yet, so that callback is
                // left to resume.
                if (chimeMeetingController.isAudioPaused) {
                    return;
                }
                CancellableContinuation cancellableContinuation = this.continuation;
                // isActive is false after a prior resume or a cancellation, so this skips a second
                // resume.
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(Unit.INSTANCE);
                    return;
                }
                return;
            default:
                super.onSessionStopped(meetingSessionStatus);
                MeetingSessionController meetingSessionController = (MeetingSessionController) this.owner;
                meetingSessionController.hasAudioActive = false;
                // Same rule as mode 0: hasVideoActive still set leaves resuming to
                // onSessionRecovered.
                if (meetingSessionController.hasVideoActive) {
                    return;
                }
                CancellableContinuation cancellableContinuation2 = this.continuation;
                if (cancellableContinuation2.isActive()) {
                    cancellableContinuation2.resumeWith(Unit.INSTANCE);
                    return;
                }
                return;
        }
    }

    @Override // chime.observer.AudioVideoObserverAdapter
    public final void onSessionRecovered(MeetingSessionStatus meetingSessionStatus) {
        // Mirrors onSessionStopped with the flags swapped: this clears the flag that callback
        // checks and checks the one it clears.
        switch (this.mode) {
            case 0:
                super.onSessionRecovered(meetingSessionStatus);
                ChimeMeetingController chimeMeetingController = (ChimeMeetingController) this.owner;
                chimeMeetingController.isAudioPaused = false;
                if (chimeMeetingController.isAudioStarted) {
                    return;
                }
                CancellableContinuation cancellableContinuation = this.continuation;
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(Unit.INSTANCE);
                    return;
                }
                return;
            default:
                super.onSessionRecovered(meetingSessionStatus);
                MeetingSessionController meetingSessionController = (MeetingSessionController) this.owner;
                // In this mode the recovered event clears hasVideoActive, the flag
                // onSessionStopped waits on.
                meetingSessionController.hasVideoActive = false;
                if (meetingSessionController.hasAudioActive) {
                    return;
                }
                CancellableContinuation cancellableContinuation2 = this.continuation;
                if (cancellableContinuation2.isActive()) {
                    cancellableContinuation2.resumeWith(Unit.INSTANCE);
                    return;
                }
                return;
        }
    }
}
