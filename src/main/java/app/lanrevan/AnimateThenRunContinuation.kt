package app.lanrevan

import A1.h_2
import I0.H0_2

/**
 * Scrolls back by the current offset, sets the owner's state flag to false and runs [onDone].
 */
suspend fun animateThenRunContinuation(owner: h_2, onDone: Runnable) {
    val scroller = owner.e
    val pixels = 0.0f
    // Scrolls by 0 minus the current offset. An offset of 40 scrolls by -40, back to zero.
    scroller.b(pixels - scroller.b)
    val state = owner.c.a
    (state as H0_2).setValue(false)
    // The state flag is cleared before onDone runs.
    onDone.run()
}
