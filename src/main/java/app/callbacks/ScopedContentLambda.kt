/*
 * Re-runs one of three composables that all take a modifier and a node applier: index 0 calls
 * DateUtils2.Container, index 1 calls NumericStepperField.Panel and any other index calls
 * LinkDialog.DialogContent.
 */
package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions2.LinkDialog
import app.common.DateUtils2
import app.common.NumericStepperField
import app.runtime.ComposeHashing
import app.ui.compose.ComposeNodeApplier

/**
 * Restart lambda that invokes one of three composables, selected by [switchIndex], again with the
 * captured [modifier] and [content].
 */
class ScopedContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val content: ComposeNodeApplier,
    @JvmField val changedBits: Int,
    @JvmField val switchIndex: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * p1 is unused; each branch sets bit 0 of the captured changedBits before updateChangedFlags,
     * so 4 becomes 5.
     */
    override fun invoke(p0: Composer, p1: Int): Unit = when (switchIndex) {
        0 -> DateUtils2.Container(modifier, content, p0, ComposeHashing.updateChangedFlags(changedBits or 1))
        1 -> NumericStepperField.Panel(modifier, content, p0, ComposeHashing.updateChangedFlags(changedBits or 1))
        else -> LinkDialog.DialogContent(modifier, content, p0, ComposeHashing.updateChangedFlags(changedBits or 1))
    }
}
