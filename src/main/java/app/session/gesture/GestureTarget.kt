package app.session.gesture

/**
 * A view that [VideoGestureListener] of kind 1 listens to: its double taps are consumed there.
 */
interface GestureTarget
