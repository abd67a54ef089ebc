/*
 * Stores the arguments of one composable call and replays them when Compose invokes it with a
 * Composer and a changed int, so that call can be rerun on its own. The first constructor fixes
 * kind to 2, which routes to ItemViews.ItemRow. The second constructor takes kind from its caller:
 * 0 calls ToggleControl.Control and 1 calls SelectionControl.Control. The fields are shared by all
 * kinds, so target and onClick hold different types depending on which constructor ran.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import interaction.Interactions
import itemviews.ItemViews
import items.ListItemModel
import kotlin.jvm.internal.Lambda
import runtime.ChangedFlags

// One class for several forwarding lambdas; `kind` selects the composable that gets called.
class ComposeDispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
	@JvmField val kind: Int
	@JvmField val target: Any?
	@JvmField val enabled: Boolean
	@JvmField val selected: Boolean
	@JvmField val onClick: Any?
	@JvmField val modifier: Modifier
	@JvmField val changedFlags: Int

	constructor(
		item: ListItemModel,
		enabled: Boolean,
		selected: Boolean,
		onClick: Function0<*>,
		modifier: Modifier,
		changedFlags: Int,
	) : super(2) {
		this.kind = 2
		this.target = item
		this.enabled = enabled
		this.selected = selected
		this.onClick = onClick
		this.modifier = modifier
		this.changedFlags = changedFlags
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as Composer
		(p2 as Number).toInt()
		// The flags come from construction time, not from p2; bit 1 is ORed in before the value
		// goes through ChangedFlags.update.
		val changed = ChangedFlags.update(1 or changedFlags)
		when (kind) {
			// For kinds 0 and 1, target holds the Interactions and onClick holds the colors object
			// that was given to the second constructor.
			0 -> ToggleControl.Control(enabled, modifier, selected, target as Interactions, onClick as ToggleControlColors, composer, changed)
			1 -> SelectionControl.Control(enabled, modifier, selected, target as Interactions, onClick as SelectionControlColors, composer, changed)
			else -> ItemViews.ItemRow(target as ListItemModel, enabled, selected, onClick as Function0<*>, modifier, composer, changed)
		}
		return Unit
	}

	constructor(
		enabled: Boolean,
		modifier: Modifier,
		selected: Boolean,
		interactions: Interactions,
		colors: Any?,
		changedFlags: Int,
		kind: Int,
	) : super(2) {
		this.kind = kind
		this.enabled = enabled
		this.modifier = modifier
		this.selected = selected
		this.target = interactions
		this.onClick = colors
		this.changedFlags = changedFlags
	}
}
