/*
 * Serves six Compose lambdas from one class, with behaviour picked by the type fixed at
 * construction. Types 0 and 1 emit nothing and can only skip, 2 and 3 render a ContentSlot through
 * SlotContent, and 4 renders an empty ContainerContent. Every other type returns an animation spec
 * for a text-field phase transition. The flag checks let an unchanged argument skip its group
 * while the composer is skipping.
 */
package app.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import app.ui.slot.SlotContent

class ComposableSwitchLambda(private val type: Int) : (Any?, Composer, Int) -> Any? {

    override fun invoke(value: Any?, composer: Composer, flags: Int): Any? {
        when (type) {
            0, 1 -> {
                // Skips only when bit 0x10 is set and bit 0x1 is clear; for example, flags 16
                // qualifies but 17 does not.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            2, 3 -> {
                val slot = value as ContentSlot
                var changed = flags
                // When bits 0x6 carry no change state, the composer is asked and 4 (changed) or 2
                // (same) is added. For example, flags 16 with an unchanged slot becomes 18, and 18
                // and 0x13 is 18, so the group is skipped.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(slot)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SlotContent(slot, null, null, composer, changed and 0xe)
                }
            }
            4 -> {
                // The argument's type is never instantiated, so only null is accepted
                if (value != null) throw ClassCastException()
                var changed = flags
                if ((changed and 6) == 0) {
                    val argumentChanged =
                        if ((changed and 8) == 0) composer.changed(null) else composer.changedInstance(null)
                    changed = changed or if (argumentChanged) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContainerContent(null, false, null, 0L, 0L, 0L, 0f, composer, changed and 0xe)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val segment = value as Transition.Segment<TextFieldInputPhase>
                // The fixed-key replaceable group brackets the spec choice and is closed before
                // returning; this is the only branch whose result is not Unit.
                composer.startReplaceableGroup(-1079955085)
                val spec: Any = with(segment) {
                    when {
                        TextFieldInputPhase.Focused isTransitioningTo TextFieldInputPhase.UnfocusedEmpty ->
                            tween<Float>(durationMillis = 67, easing = LinearEasing)
                        TextFieldInputPhase.UnfocusedEmpty isTransitioningTo TextFieldInputPhase.Focused ||
                            TextFieldInputPhase.UnfocusedNotEmpty isTransitioningTo TextFieldInputPhase.UnfocusedEmpty ->
                            tween<Float>(durationMillis = 83, delayMillis = 67, easing = LinearEasing)
                        else -> spring<Float>()
                    }
                }
                composer.endReplaceableGroup()
                return spec
            }
        }
        return Unit
    }

    /**
     * Shared instances. Any type above 4 falls into the transition-spec branch, so it must receive
     * a Transition.Segment.
     */
    companion object {
        val LABEL_LAMBDA = ComposableSwitchLambda(0)
        val ORIGIN_LAMBDA = ComposableSwitchLambda(1)
        val CONTENT_LAMBDA = ComposableSwitchLambda(2)
        val PLACEHOLDER_LAMBDA = ComposableSwitchLambda(3)
        val BUTTON_LAMBDA = ComposableSwitchLambda(4)
        val TRANSITION_SPEC_LAMBDA = ComposableSwitchLambda(5)
    }
}
