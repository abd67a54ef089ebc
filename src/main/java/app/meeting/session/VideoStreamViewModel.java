/*
 * Abstract view model whose subclasses attach a participant's video stream to a VideoStreamView,
 * react to stream handle updates, and detach the view again.
 */
package app.meeting.session;

import androidx.lifecycle.ViewModel;

import com.calvavex.shared.ui.session.participant.VideoStreamView;

import app.call.model.Participant;
import media.HandleWrapper;

public abstract class VideoStreamViewModel extends ViewModel {
    public abstract void bindVideoStream(VideoStreamView participantVideo, Participant context);

    public abstract void onStreamUpdate(HandleWrapper context);

    public abstract void unbindVideoStream(VideoStreamView participantVideo);
}
