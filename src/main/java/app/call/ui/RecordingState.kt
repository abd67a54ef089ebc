package app.call.ui

/**
 * Whether the call can be recorded and is: not offered, offered but not ready, ready, recording.
 */
enum class RecordingState {
    NOT_AVAILABLE,
    NOT_READY,
    NOT_RECORDING,
    RECORDING,
}
