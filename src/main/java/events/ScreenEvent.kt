package events

/**
 * A telehealth screen the user saw, for product analytics.
 */
enum class ScreenEvent(val screenName: String) {
    POST_CALL_RATING("Post Call Rating"),
}
