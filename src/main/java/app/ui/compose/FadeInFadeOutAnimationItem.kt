/*
 * Data class wrapping one transition; its toString always prints key=null.
 */
package app.ui.compose

import app.composition.ComposeNodeApplier

data class FadeInFadeOutAnimationItem(
    val transition: ComposeNodeApplier
) {
    override fun toString(): String = "FadeInFadeOutAnimationItem(key=null, transition=$transition)"
}
