package app.video.tile

/** Whether a video tile's video is paused. */
enum class PauseState {
    Unpaused,
}
