package app.meeting.session;

import androidx.lifecycle.w0_2;

import com.calvavex.shared.ui.session.participant.VideoStreamView;

import app.notifications.AppHelper;
import video.StreamSource;

/**
 * Base for view models that bind and unbind a VideoStreamView to a stream and react to stream
 * updates.
 */
public abstract class VideoStreamViewModel extends w0_2 {
    public abstract void bindVideoStream(VideoStreamView participantVideo, StreamSource context);

    public abstract void onStreamUpdate(AppHelper context);

    public abstract void unbindVideoStream(VideoStreamView participantVideo);
}
