/*
 * Composable lambda that, by kind, emits a row node with a c_2.c modifier, a column node, or a row
 * node with the bare companion modifier, or else calls the content with a null scope. The node
 * branches share one sequence: build a measure policy, read P and l(), materialize the modifier,
 * call W(), create or reuse the node, apply the setters, run the content, then call p(true). Each
 * policy is paired with the matching content scope, RowContentScope for rows and
 * ColumnContentScope for the column.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.RowContentScope
import layout.RowPolicies
import modifiers.Alignments
import modifiers.ModifierCompanion
import modifiers.ModifierMaterializer
import node.NodeSetters
import outline.ComposeOutlines
import runtime.ComposeNodeSetter

class ColumnLambda(
    val content: Function3<Any?, Composer, Int, Unit>,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        c: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    // Kinds 0 and 3 share the start arrangement and vertical centring and differ
                    // only in this modifier: c_2.c with 1.0f applied to the companion.
                    val columnModifier: Modifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f)
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.centerVertically, c, 54)
                    val composerImpl = c as ComposerImpl
                    // P and l() are read, and the modifier materialized, before W(); the setters
                    // below use these captured values rather than reading them again.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(c, columnModifier)
                    val factory = NodeSetters.factory
                    composerImpl.W()
                    // Create the node while inserting, otherwise reuse the existing one
                    if (composerImpl.O) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.g0()
                    }
                    // The setters run in a fixed order, all before the content emits anything:
                    // measure policy, local map, key hash when needed, then the modifier.
                    ComposeNodeSetter.set(c, rowPolicy, NodeSetters.measurePolicySetter)
                    ComposeNodeSetter.set(c, localMap, NodeSetters.localMapSetter)
                    val keyHashSetter = NodeSetters.keyHashSetter
                    // The key hash is written whenever O is true, and otherwise only when H()
                    // differs from the keyHash captured above, so an unchanged hash on reuse
                    // causes no write.
                    if (composerImpl.O || composerImpl.H() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    ComposeNodeSetter.set(c, materialized, NodeSetters.modifierSetter)
                    // The content runs with change bits 6, and p(true) comes only after it
                    // returns, so everything the content emits falls between W() and p(true).
                    content.invoke(RowContentScope.INSTANCE, c, 6)
                    composerImpl.p(true)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    // Kind 1 uses top arrangement with start alignment and passes 0 rather than 54
                    // to the policy. Its modifier is c_2.c itself, not applied to the companion.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, c, 0)
                    val composerImpl = c as ComposerImpl
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.l()
                    val columnModifier = ModifierMaterializer.materialize(c, fillModifier)
                    val factory = NodeSetters.factory
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.g0()
                    }
                    ComposeNodeSetter.set(c, columnPolicy, NodeSetters.measurePolicySetter)
                    ComposeNodeSetter.set(c, localMap, NodeSetters.localMapSetter)
                    val keyHashSetter = NodeSetters.keyHashSetter
                    if (composerImpl.O || composerImpl.H() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    ComposeNodeSetter.set(c, columnModifier, NodeSetters.modifierSetter)
                    content.invoke(ColumnContentScope.INSTANCE, c, 6)
                    composerImpl.p(true)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    // No node is created for kind 2: the content gets a null scope and change bits
                    // 0, so content used here must accept a null scope.
                    content.invoke(null, c, 0)
                }
            }

            else -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    val arrangement = Arrangements.start
                    val alignment = Alignments.centerVertically
                    val modifierCompanion = ModifierCompanion.INSTANCE
                    val rowPolicy = RowPolicies.rowPolicy(arrangement, alignment, c, 54)
                    val composerImpl = c as ComposerImpl
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.l()
                    // Unlike kind 0, the companion is materialized as it is, without c_2.c.
                    val rowModifier: Modifier = ModifierMaterializer.materialize(c, modifierCompanion)
                    val factory = NodeSetters.factory
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.g0()
                    }
                    ComposeNodeSetter.set(c, rowPolicy, NodeSetters.measurePolicySetter)
                    ComposeNodeSetter.set(c, localMap, NodeSetters.localMapSetter)
                    val keyHashSetter = NodeSetters.keyHashSetter
                    if (composerImpl.O || composerImpl.H() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    ComposeNodeSetter.set(c, rowModifier, NodeSetters.modifierSetter)
                    content.invoke(RowContentScope.INSTANCE, c, 6)
                    composerImpl.p(true)
                }
            }
        }
    }
}
