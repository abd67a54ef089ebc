package ralvevio

/**
 * The session control a tooltip step points at.
 */
enum class SessionControlsMode {
    MORE_OPTIONS,
    GRID_VIEW_SWITCH,
    SPEAKER_VIEW_SWITCH,
    SPEAKER_DRAG_HANDLE,
}
