package media

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade

/**
 * The joined meeting's media session, as the call's screens and stream view models bind to it.
 */
class HandleWrapper(val audioVideo: AudioVideoFacade)
