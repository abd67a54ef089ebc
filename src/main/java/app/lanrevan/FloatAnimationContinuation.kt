package app.lanrevan

import A1.h_2
import wh.K_2

/**
 * Runs the owner's scroll-by-offset action along the vertical axis and returns the vertical
 * distance actually scrolled, with the sign flipped when scrolling is reversed.
 */
@Suppress("UNCHECKED_CAST")
suspend fun floatAnimationContinuation(owner: h_2, value: Float): Float {
    val animate = owner.a.d.a[B1.i_2.e] as (suspend (b1.c_2) -> Any?)?
        ?: run {
            // A missing action is reported first and then thrown as NullPointerException.
            K_2.v("Required value was null.")
            throw NullPointerException()
        }
    val isReversed = (owner.a.d.e(B1.q_2.p) as B1.h_2).c
    // When reversed, a value of 5 is sent as -5, and a scrolled -5 is returned as 5.
    val signedVelocity = if (isReversed) -value else value
    // The first packed component is always 0.
    val packed = Nj.l_2.e(0.0f, signedVelocity)
    val offset = b1.c_2(packed)
    val result = animate(offset)
    val scrolled = b1.c_2.f((result as b1.c_2).a)
    return if (isReversed) -scrolled else scrolled
}
