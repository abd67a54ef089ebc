package app.modality

/** A kind of video an attendee id can carry after a '#', such as "abc#content" for a content share. */
enum class VideoModality(val value: String) {
    Content("content"),
}
