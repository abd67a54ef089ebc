/*
 * Lays out children in rows that wrap: each child is measured and added to the current line until
 * the next one, plus spacing, would pass maxWidth. finishLine then closes the line and records its
 * placeables, its height and its vertical offset. The running totals give the layout size, and
 * placement is left to RowPlacementLambda, which receives the recorded lines and offsets.
 */
package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class FlowRowMeasurePolicy(
    mainAxisSpacing: Dp,
    crossAxisSpacing: Dp
) : MeasurePolicy {
    val mainAxisSpacing: Dp
    val crossAxisSpacing: Dp

    init {
        this.mainAxisSpacing = mainAxisSpacing
        this.crossAxisSpacing = crossAxisSpacing
    }

    /**
     * The running sizes are IntRefs so that finishLine can update them in place.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val sequences = ArrayList<Any>()
        val itemsPerLine = ArrayList<Any>()
        val crossAxisOffsets = ArrayList<Any>()
        val mainAxisSpace = Ref.IntRef()
        val crossAxisSpace = Ref.IntRef()
        val currentLine = ArrayList<Placeable>()
        val currentLineMainAxisSize = Ref.IntRef()
        val currentLineCrossAxisSize = Ref.IntRef()
        // Children keep the parent's maxWidth with a minimum of 0 and unbounded height, so each
        // may be any width up to the row width.
        val childConstraints = Constraints(maxWidth = constraints.maxWidth)
        val measurablesSize = measurables.size
        var i = 0
        while (i < measurablesSize) {
            val placeable = measurables.get(i).measure(childConstraints)
            val mainAxisSize = placeable.width
            // Example: with maxWidth 100, spacing 8px and a line already 60 wide, a child 40 wide
            // gives 108, so a new line starts. An empty line never wraps, so a child wider than
            // maxWidth still gets a line to itself.
            if (!currentLine.isEmpty() && currentLineMainAxisSize.element + mainAxisSpacing.roundToPx() + mainAxisSize > constraints.maxWidth) {
                finishLine(sequences, crossAxisSpace, this, crossAxisSpacing, currentLine, itemsPerLine, currentLineCrossAxisSize, crossAxisOffsets, mainAxisSpace, currentLineMainAxisSize)
            }
            // Spacing is added only between items, never before the first item on a line.
            if (!currentLine.isEmpty()) {
                currentLineMainAxisSize.element = currentLineMainAxisSize.element + mainAxisSpacing.roundToPx()
            }
            currentLine.add(placeable)
            currentLineMainAxisSize.element = currentLineMainAxisSize.element + mainAxisSize
            currentLineCrossAxisSize.element = Math.max(currentLineCrossAxisSize.element, placeable.height)
            i++
        }
        // The last line is never closed inside the loop, so it is recorded here.
        if (!currentLine.isEmpty()) {
            finishLine(sequences, crossAxisSpace, this, crossAxisSpacing, currentLine, itemsPerLine, currentLineCrossAxisSize, crossAxisOffsets, mainAxisSpace, currentLineMainAxisSize)
        }
        // A bounded row takes the full maxWidth; an unbounded one takes the widest line, but at
        // least minWidth.
        val width = if (constraints.maxWidth != Int.MAX_VALUE) constraints.maxWidth else Math.max(mainAxisSpace.element, constraints.minWidth)
        val height = Math.max(crossAxisSpace.element, constraints.minHeight)
        val placer = RowPlacementLambda(sequences, this, this@FlowRowMeasurePolicy.mainAxisSpacing.value, width, crossAxisOffsets)
        return layout(width, height, emptyMap()) { placer(this) }
    }

    companion object {
        // Closes the current line: stores its placeables, size and offset, then resets the line counters.
        fun finishLine(
            sequences: ArrayList<Any>,
            crossAxisSpace: Ref.IntRef,
            scope: MeasureScope,
            spacing: Dp,
            currentLine: ArrayList<Placeable>,
            itemsPerLine: ArrayList<Any>,
            currentLineCrossAxisSize: Ref.IntRef,
            crossAxisOffsets: ArrayList<Any>,
            mainAxisSpace: Ref.IntRef,
            currentLineMainAxisSize: Ref.IntRef
        ) {
            // Spacing is added before every line except the first: heights 20 and 30 with spacing
            // 4 give offsets 0 and 24 and a total height of 54.
            if (!sequences.isEmpty()) {
                crossAxisSpace.element = crossAxisSpace.element + with(scope) { spacing.roundToPx() }
            }
            // toList stores a copy, so clearing currentLine below does not empty the recorded
            // line.
            sequences.add(0, currentLine.toList())
            itemsPerLine.add(Integer.valueOf(currentLineCrossAxisSize.element))
            crossAxisOffsets.add(Integer.valueOf(crossAxisSpace.element))
            crossAxisSpace.element = crossAxisSpace.element + currentLineCrossAxisSize.element
            // The main-axis total tracks the widest line seen so far.
            mainAxisSpace.element = Math.max(mainAxisSpace.element, currentLineMainAxisSize.element)
            currentLine.clear()
            currentLineMainAxisSize.element = 0
            currentLineCrossAxisSize.element = 0
        }
    }
}
