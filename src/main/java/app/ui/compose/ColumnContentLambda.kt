/*
 * Builds one column layout node whose modifier pads this.modifier vertically, sizes it with
 * IntrinsicSize.Max and adds vertical scrolling tied to state. It then emits content inside that
 * node with the column scope. The two branches match step for step, except that kind 0 reads its
 * padding from MenuSpacing and every other kind from MenuDimensions, so any change to one must be
 * repeated in the other. Each branch opens a reusable node, creates or reuses it, and pushes the
 * measure policy, composition locals, key hash and modifier onto it. It then runs content and
 * closes the node.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.ComposeUtils
import composable.ComposableBlock
import foundation.ScrollState
import helpers.CompositeKeyHelper
import layout.ArrangementSpacing
import layout.ColumnKt
import layout.ColumnScopeInstance
import layout.IntrinsicSize
import menus.MenuDimensions
import app.functions.ComposeNodeFactory
import runtime.ComposeNodeSetter
import ui.Alignment
import ui.ComposedModifiers

/**
 * Composable lambda laying out a vertically padded, scrollable column; [kind] selects the padding source.
 */
class ColumnContentLambda(val modifier: Modifier, val state: ScrollState, val content: ComposableBlock, val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * No caller flags are captured, so the skip check reads only int, and content never sees
     * caller change bits.
     */
    override fun invoke(composer: Composer, int: Int) {
        when (kind) {
            0 -> {
                // When int masked with 3 equals 2 and skipping is allowed, the group is skipped.
                // For example, int 2 skips while int 3 runs the body.
                if ((int and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = MenuSpacing.verticalPadding
                    // this.modifier goes through b_2.k with padding as its third argument, then
                    // through b_2.n with IntrinsicSize.Max. The result is wrapped by
                    // verticalScroll bound to state.
                    val modifier = ComposeUtils.verticalScroll(
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.foundation.layout.b_2.k(this.modifier, 0.0f, padding, 1),
                            IntrinsicSize.Max,
                        ),
                        state,
                    )
                    val measurePolicy = ColumnKt.columnMeasurePolicy(ArrangementSpacing.Top, Alignment.Start, composer, 0)
                    // The key hash and local map are read before startReusableNode, so they can be
                    // written onto the node once it is open.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The modifier chain is materialized against this composer before it is set on
                    // the node.
                    val modifier2 = ComposedModifiers.materialize(
                        composer,
                        modifier,
                    )
                    val constructor = ComposeNodeFactory.Constructor
                    // The node must exist before the setters below write to it: it is created on
                    // insertion and reused on recomposition.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeSetter.set(composer, measurePolicy, ComposeNodeFactory.SetMeasurePolicy)
                    ComposeNodeSetter.set(composer, localMap, ComposeNodeFactory.SetCompositionLocals)
                    val setCompositeKeyHash = ComposeNodeFactory.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs, so an unchanged hash costs no update on recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        CompositeKeyHelper.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    ComposeNodeSetter.set(composer, modifier2, ComposeNodeFactory.SetModifier)
                    // content receives the shared ColumnScopeInstance and the fixed flags 6.
                    content.invoke(ColumnScopeInstance.instance, composer, 6)
                    // Closes the node after content has emitted its children, balancing
                    // startReusableNode.
                    composer.endNode()
                }
            }
            else -> {
                if ((int and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The only difference from kind 0 is that the padding comes from
                    // MenuDimensions.verticalPadding.
                    val padding2 = MenuDimensions.verticalPadding
                    val modifier3 = ComposeUtils.verticalScroll(
                        androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.foundation.layout.b_2.k(this.modifier, 0.0f, padding2, 1),
                            IntrinsicSize.Max,
                        ),
                        state,
                    )
                    val measurePolicy2 = ColumnKt.columnMeasurePolicy(ArrangementSpacing.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash2 = composer.compoundKeyHash
                    val localMap2 = composer.currentCompositionLocalMap
                    val modifier4 = ComposedModifiers.materialize(
                        composer,
                        modifier3,
                    )
                    val constructor2 = ComposeNodeFactory.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeSetter.set(composer, measurePolicy2, ComposeNodeFactory.SetMeasurePolicy)
                    ComposeNodeSetter.set(composer, localMap2, ComposeNodeFactory.SetCompositionLocals)
                    val setCompositeKeyHash2 = ComposeNodeFactory.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash2) {
                        CompositeKeyHelper.updateCompositeKeyHash(
                            compositeKeyHash2,
                            composer,
                            compositeKeyHash2,
                            setCompositeKeyHash2,
                        )
                    }
                    ComposeNodeSetter.set(composer, modifier4, ComposeNodeFactory.SetModifier)
                    content.invoke(ColumnScopeInstance.instance, composer, 6)
                    composer.endNode()
                }
            }
        }
    }
}
