/*
 * Places children that were measured earlier, row by row. Each entry of rows is a list of
 * Placeables, and the entry of crossAxisOffsets with the same index gives that row's y position,
 * so both lists need the same length. Within a row, Arrangement.Start sets the x positions from
 * widths that already include the spacing gap.
 */
package app.ui.compose

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.foundation.layout.Arrangement

class RowPlacementLambda(
	@JvmField val rows: ArrayList<*>,
	@JvmField val density: MeasureScope,
	@JvmField val spacing: Float,
	@JvmField val arrangementMode: Int,
	@JvmField val crossAxisOffsets: ArrayList<*>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		val scope = p1 as PlacementScope
		val rowCount = rows.size
		for (rowIndex in 0 until rowCount) {
			val rowPlaceables = rows[rowIndex] as List<*>
			val size = rowPlaceables.size
			// Each child's width plus the spacing that follows it (none after the last one)
			val childSizes = IntArray(size)
			for (index in 0 until size) {
				val width = (rowPlaceables[index] as Placeable).width
				// The gap is added to each width except the last. Example: widths of 40 and 60 px,
				// with spacing 8 at density 2, give childSizes [56, 60]. Arrangement.Start then
				// packs them to x positions [0, 56].
				val gap = if (index < rowPlaceables.lastIndex) {
					density.run { androidx.compose.ui.unit.Dp(spacing).roundToPx() }
				} else {
					0
				}
				childSizes[index] = width + gap
			}
			val arrangement = Arrangement.Start
			val horizontalPositions = IntArray(size) { 0 }
			// arrangementMode is passed as the total size the arrangement lays the children out
			// within.
			with(arrangement) { density.arrange(
				arrangementMode,
				childSizes,
				LayoutDirection.Ltr,
				horizontalPositions,
			) }

			val placeableCount = rowPlaceables.size
			for (placeableIndex in 0 until placeableCount) {
				with(scope) { (rowPlaceables[placeableIndex] as Placeable).place(
					horizontalPositions[placeableIndex],
					(crossAxisOffsets[rowIndex] as Number).toInt(),
				) }
			}
		}
		return Unit
	}
}
