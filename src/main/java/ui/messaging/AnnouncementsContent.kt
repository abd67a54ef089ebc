package ui.messaging

import androidx.compose.runtime.Composer
import animation.ComposeCalls
import app.announcements.AnnouncementsState
import app.notifications.AppHelper
import com.calvavex.clients.R
import composeui.Alignment
import composeui.ComposedModifiers
import composeui.ModifierCompanion
import composition.ComposeNodeSetter
import layouts.ArrangementSpacing
import layouts.BoxLayouts
import layouts.ColumnKt
import layouts.ColumnModifiers
import lazylist.LazyLists
import lazylist.ListScrollState
import lists.ListContent
import material.MaterialText
import palette.CheckboxPalette
import resources.StringResourcesKt
import topbar.BackButtonBar
import typography.AppTypography
import app.functions.ComposeLayoutNodeKey
import app.ui.widget.WidgetContent

/**
 * Body of the announcements screen: a title bar, the announcement list and a footer
 * telling the user that replies are turned off.
 */
class AnnouncementsContent(
    private val actionListener: AppHelper,
    private val listState: ListScrollState,
    private val screenData: AnnouncementsState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bits 3 equal to 2 mean the force bit is clear and nothing changed, so the whole body may
        // be skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierCompanion
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val top = ArrangementSpacing.top
            val start = Alignment.start

            // Outer column filling the screen.
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            val groupKey = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val columnModifier = ComposedModifiers.materialize(composer, fillMaxSize)
            val nodeFactory = ComposeLayoutNodeKey.nodeFactory
            // Every layout node here follows the same order. The node is started, created on
            // insertion or otherwise reused, and then gets its measure policy, composition locals,
            // key hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeLayoutNodeKey.setMeasurePolicy
            ComposeNodeSetter.set(composer, columnPolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeLayoutNodeKey.setCompositionLocals
            ComposeNodeSetter.set(composer, locals, setCompositionLocals)
            val setCompositeKeyHash = ComposeLayoutNodeKey.setCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the stored
            // value.
            if (composer.inserting || composer.rememberedValue() != groupKey) {
                ComposeCalls.applyCompositeKeyHash(groupKey, composer, groupKey, setCompositeKeyHash)
            }
            val setModifier = ComposeLayoutNodeKey.setModifier
            ComposeNodeSetter.set(composer, columnModifier, setModifier)
            val title = StringResourcesKt.stringResource(R.string.announcements, composer)
            // The title bar comes first in the outer column, above the list box.
            BackButtonBar.Content(null, null, title, 0, 0, false, 0, null, actionListener, composer, 805306368, 251)

            // Box taking the remaining height, holding the list.
            val listBoxModifier = ColumnModifiers.fillRemainingHeight(modifier)
            val topStart = Alignment.topStart
            val listBoxPolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
            val groupKey2 = composer.compoundKeyHash
            val current = composer.currentCompositionLocalMap
            val modifier4 = ComposedModifiers.materialize(composer, listBoxModifier)
            // This node nests inside the outer column because the outer node is still open.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, listBoxPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, current, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != groupKey2) {
                ComposeCalls.applyCompositeKeyHash(groupKey2, composer, groupKey2, setCompositeKeyHash)
            }
            ComposeNodeSetter.set(composer, modifier4, setModifier)
            val listModifier = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.b_2.k(modifier, 20f, 0.0f, 2),
                1.0f
            )
            composer.startReplaceGroup(1474629780)
            // The list content is rebuilt only when the state or listener instance changes.
            // Otherwise the remembered instance is reused, so the lazy list is not handed a new
            // content object on every recomposition.
            val contentChanged = composer.changedInstance(screenData) or composer.changedInstance(actionListener)
            var content = composer.rememberedValue()
            if (contentChanged || content === Composer.Empty) {
                content = ListContent(1, screenData, actionListener)
                composer.updateRememberedValue(content)
            }
            val listContent = content as Function1<*, *>
            composer.endReplaceGroup()
            LazyLists.column(listModifier, listState, null, false, null, null, null, false, listContent, composer, 6, 252)
            // Closes the list box, so the footer that follows is its sibling inside the outer
            // column.
            composer.endNode()

            // Footer column of fixed height.
            val footerModifier = androidx.compose.foundation.layout.c_2.e(modifier, 74f)
            val footerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            val groupKey3 = composer.compoundKeyHash
            val current2 = composer.currentCompositionLocalMap
            val modifier2 = ComposedModifiers.materialize(composer, footerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, footerPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, current2, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != groupKey3) {
                ComposeCalls.applyCompositeKeyHash(groupKey3, composer, groupKey3, setCompositeKeyHash)
            }
            ComposeNodeSetter.set(composer, modifier2, setModifier)
            // Drawn first in the footer column, above the text box.
            WidgetContent.Content(null, 0.0f, 0L, composer, 3072, 7)
            val footerBoxPolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
            val groupKey4 = composer.compoundKeyHash
            val current3 = composer.currentCompositionLocalMap
            val modifier3 = ComposedModifiers.materialize(composer, fillMaxSize)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, footerBoxPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composer, current3, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != groupKey4) {
                ComposeCalls.applyCompositeKeyHash(groupKey4, composer, groupKey4, setCompositeKeyHash)
            }
            ComposeNodeSetter.set(composer, modifier3, setModifier)
            val textModifier = androidx.compose.foundation.layout.a_2.a.a(modifier, Alignment.center)
            MaterialText.Text(
                StringResourcesKt.stringResource(R.string.announcements_replies_turned_off, composer),
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                AppTypography.body.copy(CheckboxPalette.textSecondary),
                composer,
                0,
                0,
                65532
            )
            // These close, in order, the footer box, the footer column and the outer column. They
            // must match the starts above one for one.
            composer.endNode()
            composer.endNode()
            composer.endNode()
        }
    }
}
