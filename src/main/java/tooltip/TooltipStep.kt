package tooltip

import ralvevio.SessionControlsMode

/**
 * The first-launch tooltips of the call screen, in the order they are shown; each points at one
 * session control ([mode]). The screen saves the current step by name.
 */
enum class TooltipStep(val mode: SessionControlsMode) {
    MORE_OPTIONS(SessionControlsMode.MORE_OPTIONS),
    GRID_VIEW_SWITCH(SessionControlsMode.GRID_VIEW_SWITCH),
    SPEAKER_VIEW_SWITCH(SessionControlsMode.SPEAKER_VIEW_SWITCH),
    SPEAKER_DRAG_HANDLE(SessionControlsMode.SPEAKER_DRAG_HANDLE);

    /** The step after this one, null after the last. */
    val next: TooltipStep?
        get() = entries.getOrNull(ordinal + 1)
}
