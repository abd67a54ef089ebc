/*
 * Provides the composable body for either scaffold content or one child of an animated transition,
 * chosen by kind. Kind 0 turns the insets and the measured bars into fixed padding values and
 * hands them to content. ScaffoldLambda fills topBarItems with the top bar placeables, fabItems
 * with the bottom bar placeables and mode with the bottom bar height. Any other kind wraps one
 * state of a StateTransition: it remembers a content transform, an exit spec, a ChildState and
 * several lambdas, then passes them with the transition and a remembered ContentLambda block to
 * a_2.a.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import animation.ChildState
import animation.ExitSpec
import animation.TransitionScope
import animation.TransitionSpec
import callbacks.LayoutLambda
import callbacks.PredicateLambda
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import matchers.EqualityLambda
import measure.SubcomposeScope
import padding.FixedPaddingValues
import padding.Insets
import padding.InsetsPaddingValues
import runtime.SnapshotValue
import snapshots.StateList
import transition.StateTransition
import transitioncontent.ContentLambda
import ui.EmptyModifier

class ScaffoldContentLambda(
	@JvmField val kind: Int,
	@JvmField val content: ComposableBlock,
	@JvmField val insets: Any?,
	@JvmField val measureScope: Any?,
	@JvmField val topBarItems: Any?,
	@JvmField val fabItems: Any?,
	@JvmField val mode: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (kind) {
			0 -> {
				val composer = p1 as Composer
				// Low two bits equal to 2, with a composer that can skip, means no inputs changed,
				// so the previous output is kept.
				if (((p2 as Number).toInt() and 0x3) == 0x2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val density = measureScope as SubcomposeScope
					val defaultInsets = InsetsPaddingValues(insets as Insets, density)
					// Content gets no top inset when any top bar placeable exists. Example: empty
					// topBarItems and a topPadding() of 24 dp give 24 dp; one top bar gives 0.
					val topInset = if ((topBarItems as ArrayList<*>).isEmpty()) defaultInsets.topPadding() else 0f
					// The bottom bar height arrives in pixels and is converted to dp. Without
					// bottom bar placeables, or without a height, the inset's own bottom padding
					// is used.
					val bottomInset = when {
						(fabItems as ArrayList<*>).isNotEmpty() && mode != null -> density.toDp(mode as Int)
						else -> defaultInsets.bottomPadding()
					}

					content.invoke(
						FixedPaddingValues(
							androidx.compose.foundation.layout.b_2.e(defaultInsets, density.layoutDirection),
							topInset,
							androidx.compose.foundation.layout.b_2.d(defaultInsets, density.layoutDirection),
							bottomInset,
						),
						composer,
						0,
					)
				}
			}

			else -> {
				val composer = p1 as Composer
				if (((p2 as Number).toInt() and 0x3) == 0x2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// Each rememberedValue() and changed() call reads the next slot of this group,
					// so these remember steps must run in the same order on every composition, or
					// values would be read from the wrong slot.
					var transformValue = composer.rememberedValue()
					val empty = Composer.Empty
					val transitionSpec = topBarItems as Function1<Any?, Any?>
					val scope = fabItems as TransitionScope
					if (transformValue === empty) {
						// The transform is built once, by applying topBarItems to the scope, and
						// is then reused.
						transformValue = transitionSpec.invoke(scope) as TransitionSpec
						composer.updateRememberedValue(transformValue)
					}
					val contentTransform = transformValue as TransitionSpec
					val transition = insets as StateTransition
					val targetState = transition.segment().targetState()
					val state = measureScope
					val targetChanged = composer.changed(targetState == state)
					var exitValue = composer.rememberedValue()
					// Recomputed when the result of "target equals this state" flips. The current
					// target gets ExitSpec.NONE, and any other state gets the exit of a freshly
					// built spec.
					if (targetChanged || exitValue === empty) {
						exitValue = if (transition.segment().targetState() == state) {
							ExitSpec.NONE
						} else {
							(transitionSpec.invoke(scope) as TransitionSpec).exit
						}
						composer.updateRememberedValue(exitValue)
					}
					val exit = exitValue as ExitSpec
					var childValue = composer.rememberedValue()
					val targetHolder = transition.targetValue
					if (childValue === empty) {
						// Created once from whether this state is the transition's target value;
						// its flag is refreshed below on every composition.
						childValue = ChildState(state == (targetHolder as SnapshotValue).value)
						composer.updateRememberedValue(childValue)
					}
					val childState = childValue as ChildState
					val enter = contentTransform.enter
					val baseModifier = EmptyModifier.INSTANCE
					val transformChanged = composer.changedInstance(contentTransform)
					var layoutValue = composer.rememberedValue()
					if (transformChanged || layoutValue === empty) {
						// Rebuilt whenever a different contentTransform instance arrives.
						layoutValue = LayoutLambda(contentTransform, 6)
						composer.updateRememberedValue(layoutValue)
					}
					val modifier = androidx.compose.ui.layout.a_2.b(baseModifier, layoutValue as Function3<*, *, *, *>)
					// Keep the child's target flag in sync with the transition's current target
					val isTarget = state == (targetHolder as SnapshotValue).value
					val targetFlag = childState.isTargetState
					(targetFlag as SnapshotValue).value = isTarget
					val childModifier = modifier.then(childState)
					val stateChanged = composer.changedInstance(state)
					var visibleValue = composer.rememberedValue()
					// Rebuilt only when state is a different instance than last time.
					if (stateChanged || visibleValue === empty) {
						visibleValue = EqualityLambda(state, 2)
						composer.updateRememberedValue(visibleValue)
					}
					val visible = visibleValue as Function1<*, *>
					val exitChanged = composer.changed(exit)
					var disposeValue = composer.rememberedValue()
					if (exitChanged || disposeValue === empty) {
						// Rebuilt when exit differs from the last composition.
						disposeValue = PredicateLambda(exit, 12)
						composer.updateRememberedValue(disposeValue)
					}
					androidx.compose.animation.a_2.a(
						transition,
						visible,
						childModifier,
						enter,
						exit,
						disposeValue as Function2<*, *, *>,
						ComposableBlocks.rememberBlock(
							-616195562,
							ContentLambda(
								mode as StateList,
								state,
								scope,
								content,
								1,
							),
							composer,
						),
						composer,
						0xc00000,
					)
				}
			}
		}
		return Unit
	}
}
