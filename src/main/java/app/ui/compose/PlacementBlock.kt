/*
 * Places the slots of one layout through an ItemPlacer, using params.progress to move the icon
 * slot between its start and end positions. Pixel offsets come from the padding and FieldLayout
 * values scaled by the measure scope's density. Optional slots are skipped when null, while the
 * label and background slots are always placed, the background last at offset 0.
 */
package app.ui.compose

import interpolation.Interpolation
import measure.ItemPlacer
import measure.MeasureContext
import measure.PlacementItem
import numbers.Rounding

class PlacementBlock(
    val height: Int,
    val width: Int,
    val startSlot: PlacementItem?,
    val endSlot: PlacementItem?,
    val labelSlot: PlacementItem,
    val iconSlot: PlacementItem?,
    val trailingSlot: PlacementItem?,
    val backgroundSlot: PlacementItem,
    val params: PlacementParams,
    val measureContext: MeasureContext,
) : Function1<ItemPlacer, Unit> {

    override fun invoke(value: ItemPlacer) {
        val placementParams = params
        val fraction = placementParams.progress
        val measureScope = measureContext
        val fontScale = measureScope.density()
        val layoutDirection = measureScope.getLayoutDirection()
        val wizardAnimSpec = FieldSpacing.base
        val bottomPadding = placementParams.padding
        val bottomPaddingPx = Rounding.round(bottomPadding.top() * fontScale)
        val new_end = Rounding.round(androidx.compose.foundation.layout.b_2.e(bottomPadding, layoutDirection) * fontScale)
        val horizontalPadding = FieldLayout.iconPadding * fontScale
        val groupHeight = height
        val startItem = startSlot
        if (startItem != null) {
            // roundSum(1f, 0f, x) is just round(x), so this centres the item vertically: group
            // height 56 and item height 24 give 16.
            ItemPlacer.place(value, startItem, 0, ComposeHelpers.roundSum(1f, 0.0f, (groupHeight - startItem.height) / 2.0f))
        }
        val endItem = endSlot
        if (endItem != null) {
            ItemPlacer.place(value, endItem, width - endItem.width, ComposeHelpers.roundSum(1f, 0.0f, (groupHeight - endItem.height) / 2.0f))
        }
        val expanded = placementParams.singleLine
        val iconItem = iconSlot
        // With a 48 px start item and 16 px iconPadding, the x offset is 32 plus new_end at
        // fraction 0 and new_end alone at fraction 1. Without a start item, the shift is 0.
        if (iconItem != null) {
            // The horizontal shift toward the start item shrinks as the fraction grows
            ItemPlacer.place(
                value, iconItem, Rounding.round(if (startItem == null) 0.0f else (1 - fraction) * (FieldLayout.widthOrZero(startItem) - horizontalPadding)) + new_end, Interpolation.lerp(if (expanded) ComposeHelpers.roundSum(1f, 0.0f, (groupHeight - iconItem.height) / 2.0f) else bottomPaddingPx, fraction, -(iconItem.height / 2))
            )
        }
        val labelItem = labelSlot
        // y is the larger of the centred or padded value and half the icon height: padded 8 with a
        // 20 px icon gives 10, and a missing icon counts as 0.
        ItemPlacer.place(value, labelItem, FieldLayout.widthOrZero(startItem), Math.max(if (expanded) ComposeHelpers.roundSum(1f, 0.0f, (groupHeight - labelItem.height) / 2.0f) else bottomPaddingPx, FieldLayout.heightOrZero(iconItem) / 2))
        val trailingItem = trailingSlot
        if (trailingItem != null) {
            ItemPlacer.place(value, trailingItem, FieldLayout.widthOrZero(startItem), Math.max(if (expanded) ComposeHelpers.roundSum(1f, 0.0f, (groupHeight - trailingItem.height) / 2.0f) else bottomPaddingPx, FieldLayout.heightOrZero(iconItem) / 2))
        }
        ItemPlacer.placeAt(value, backgroundSlot, 0L)
    }
}
