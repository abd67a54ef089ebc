/*
 * Composes the handle icon for an offset source in one of two ways, chosen by whether the packed
 * size equals the unspecified value. With a size, it emits a layout node step by step: it sizes
 * the modifier from the packed width and height, builds a row policy from the alignment, creates
 * or reuses the node, sets its policy, locals, key hash and modifier, and composes the icon inside
 * it. Without a size, the icon is composed directly with the given modifier. Both paths keep a
 * ValueSupplierLambda over state in the composer slot and rebuild it when state changes.
 */
package app.callbacks

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import app.arrangement.RowPolicies
import app.arrangement.Spacings
import app.functions.NodeSetters
import app.keys.CompositeKeys
import app.runtime.NodeUpdater
import app.shared.SharedViews
import app.ui.layout.Alignments
import app.ui.layout.ModifierDefaults
import app.ui.layout.ModifierMaterializer
import app.units.PackedSizes

/**
 * Shows the handle icon for [state]. When [size] is specified the icon is placed in a row sized
 * by it; otherwise it is shown directly with [modifier].
 */
class ConditionalContentLambda(
    @JvmField val size: Long,
    @JvmField val centerAligned: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val state: OffsetSource,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedBits: Int) {
        // When changedBits masked with 3 equals 2 and y() returns true, only M() runs; changedBits
        // of 2 or 6 qualifies, while 3 does not.
        if ((changedBits and 3) == 2 && (composer as ComposerImpl).y()) {
            composer.M()
        } else {
            // Compared by identity below to tell an empty slot from a supplier that is already
            // stored.
            val emptyValue = Composer.Companion.a
            // Both packed halves are NaN: the size is unspecified.
            if (size != 9205357640488583168L) {
                val composerImpl = composer as ComposerImpl
                composerImpl.S(-837727128)
                // The same centerAligned flag also goes to HandleIcon, so it controls both the row
                // alignment and the icon.
                val alignment = if (centerAligned) {
                    Spacings.right
                } else {
                    Spacings.left
                }
                // Width and height are unpacked from the one Long size, while the two zero floats
                // and 12 are fixed arguments.
                val sizedModifier = c_2.i(
                    modifier,
                    PackedSizes.width(
                        size,
                    ),
                    PackedSizes.height(
                        size,
                    ),
                    0.0f,
                    0.0f,
                    12,
                )
                val rowPolicy = RowPolicies.rowPolicy(alignment, Alignments.top, composerImpl, 0)
                val currentCompositeKeyHashCode = composerImpl.P
                val localMap = composerImpl.l()
                val layoutModifier = ModifierMaterializer.materialize(composerImpl, sizedModifier)
                val nodeFactory = NodeSetters.constructor
                composerImpl.W()
                // O selects between creating the node with k(nodeFactory) and the g0() path, and
                // the same O forces the key hash update below.
                if (composerImpl.O) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                NodeUpdater.set(composerImpl, rowPolicy, NodeSetters.setPolicy)
                NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocals)
                val setComposeNodeCompositeKeyHashCode = NodeSetters.setKeyHash
                // The key hash is applied when O is true or when H() differs from the hash
                // captured before the node started.
                if (composerImpl.O || composerImpl.H() != currentCompositeKeyHashCode) {
                    CompositeKeys.applyKeyHash(
                        currentCompositeKeyHashCode,
                        composerImpl,
                        currentCompositeKeyHashCode,
                        setComposeNodeCompositeKeyHashCode,
                    )
                }
                NodeUpdater.set(composerImpl, layoutModifier, NodeSetters.setModifier)
                val stateChanged = composerImpl.h(state)
                var supplier = composerImpl.H()
                // A new supplier is built and stored with d0 when h(state) is true or the slot
                // holds the empty sentinel; otherwise the stored one is reused.
                if (stateChanged || supplier === emptyValue) {
                    supplier = ValueSupplierLambda(state, 0)
                    composerImpl.d0(supplier)
                }
                SharedViews.HandleIcon(
                    ModifierDefaults.empty,
                    supplier as Function0<*>,
                    centerAligned,
                    composerImpl,
                    6,
                )
                // The sized path closes with p(true) then p(false), while the unsized path below
                // ends with a single p(false).
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.S(-836867312)
                val stateChanged = composerImpl.h(state)
                var supplier = composerImpl.H()
                if (stateChanged || supplier === emptyValue) {
                    supplier = ValueSupplierLambda(state, 1)
                    composerImpl.d0(supplier)
                }
                // Unlike the sized path, which passes ModifierDefaults.empty with flags 6, this
                // one passes the caller's modifier with flags 0.
                SharedViews.HandleIcon(
                    modifier,
                    supplier as Function0<*>,
                    centerAligned,
                    composerImpl,
                    0,
                )
                composerImpl.p(false)
            }
        }
    }
}
