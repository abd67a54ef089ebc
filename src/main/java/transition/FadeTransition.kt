package transition

import androidx.transition.Fade

/**
 * Fades its targets in and out.
 */
class FadeTransition : Fade()
