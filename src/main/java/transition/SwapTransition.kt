package transition

import android.view.Gravity
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet

/**
 * Swaps two groups of views: the outgoing fade out while the incoming slide in, from the end when
 * [forward], from the start when going back.
 */
class SwapTransition(forward: Boolean) : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT))
        addTransition(Slide(if (forward) Gravity.END else Gravity.START).apply { mode = Slide.MODE_IN })
    }
}
