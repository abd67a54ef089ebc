/*
 * Dispatches one captured composable block to one of the bodies in the when below, picked by kind,
 * which is fixed at construction. Most kinds forward content to a named wrapper with the captured
 * change flags plus the force bit, so the wrapper reruns its composable. Kinds 4, 5, 9 and 11
 * first check whether anything changed and skip if not, and kind 4 builds a column layout node
 * around content. Kinds 7, 6 and 5 nest: 7 finds the window, sets the system bar colour and
 * applies a theme whose content is a kind-6 lambda. That lambda provides theme locals around a
 * kind-5 lambda, which finally runs content.
 */
package app.ui.compose

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalView
import app.concurrency.di.AppUtils
import dordevik.ui.LoadingViewsKt
import modelloader.ModelLoader
import app.functions.ComposeLayoutNode
import apptheme.ThemeDefaults
import apptheme.Themes
import common.ComposeUtils
import composable.ComposableBlock
import composable.ComposableBlocks
import containers.Containers
import content.ContentHost
import contentlocals.ContentLocals
import dialog.DialogLayout
import dialog.DialogWindowProvider
import graphics.Palette
import layout.ArrangementSpacing
import layout.ColumnKt
import measure.LayoutMaterializer
import app.functions.ComposeNodeFactory
import platform.CompositionLocals
import runtime.ComposeHashing
import runtime.ComposeNodeSetter
import runtime.Effects
import systembars.SystemBarsEffect
import theme.Theme
import themelocals.ThemeLocals
import ui.Alignment
import ui.DefaultModifier

/**
 * Composable lambda whose body is chosen by [kind]; [changed] holds the caller's change flags.
 */
@OptIn(InternalComposeApi::class)
class ComposeSlotLambda(val content: ComposableBlock, val changed: Int, val kind: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The runtime passes its own change flags in int, and the skip checks read only int. The flags
     * forwarded to wrappers and to content always come from changed, captured at construction.
     */
    override fun invoke(composer: Composer, int: Int) {
        when (kind) {
            0 -> {
                // changed or 1 sets the lowest bit, the force flag, so the wrapper recomposes
                // instead of skipping. For example, changed 0b0110 becomes 0b0111 before it
                // reaches updateChangedFlags.
                AppUtils.ContentWrapper(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
            1 -> {
                ModelLoader.load(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
            2 -> {
                LoadingViewsKt.GradientAnimation(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
            3 -> {
                Theme.ThemeContent(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
            4 -> {
                // When int masked with 0xb equals 2 and the composer allows skipping, nothing is
                // recomposed. For example, int 0b0010 skips, while 0b0011, which has the force bit
                // set, runs the body.
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with a single layout node holding the content
                    composer.startReplaceableGroup(-483455358)
                    val modifier = DefaultModifier.INSTANCE
                    // The policy lays children out top to bottom with start alignment, and it is
                    // pushed onto the node by the setter below.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(ArrangementSpacing.Top, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    // Density, layout direction and view configuration are read from composition
                    // locals before the node is opened, so the setters can write them onto it once
                    // it exists.
                    val density = composer.consume(CompositionLocals.LocalDensity)
                    val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection)
                    val viewConfiguration = composer.consume(CompositionLocals.LocalViewConfiguration)
                    val constructor = ComposeNodeFactory.Constructor
                    val materializer = LayoutMaterializer.materializerOf(modifier)
                    // The node must be created on first insertion, or reused on recomposition,
                    // before any setter runs, because the setters write to the node that is
                    // currently open in the composer.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    ComposeNodeSetter.set(
                        composer,
                        measurePolicy,
                        ComposeNodeFactory.SetMeasurePolicy,
                    )
                    ComposeNodeSetter.set(composer, density, ComposeNodeFactory.SetDensity)
                    ComposeNodeSetter.set(composer, layoutDirection, ComposeNodeFactory.SetLayoutDirection)
                    // The view configuration goes through applyLastUpdate, and its result is
                    // handed with the materializer to invokeMaterializer. This happens only after
                    // measure policy, density and layout direction are set.
                    ComposeNodeHelpers.invokeMaterializer(
                        0,
                        materializer,
                        ComposeNodeHelpers.applyLastUpdate(composer, viewConfiguration, ComposeNodeFactory.SetViewConfig, composer),
                        composer,
                        2058660585,
                    )
                    // changed shr 12 and 14 pulls one parameter's change bits out of the captured
                    // flags for content. For example, changed 0x6000 shifts to 6, and 6 and 14
                    // stays 6.
                    content.invoke(composer, changed shr 12 and 14)
                    composer.endReplaceableGroup()
                    // endNode closes the node opened by startReusableNode, after content has
                    // emitted its children into it.
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            5 -> {
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only changed and 14 is passed on, so content gets the change bits of its own
                    // parameter and never the force bit. For example, changed 0x17 gives 6.
                    content.invoke(composer, changed and 14)
                }
            }
            6 -> {
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Provides the theme value and the default content value as composition locals
                    // to everything inside the kind-5 block, which in turn runs content.
                    androidx.compose.runtime.i_2.b(
                        arrayOf(
                            ThemeLocals.local.provides(Themes.themeValue),
                            ContentLocals.local.provides(ThemeDefaults.value),
                        ),
                        ComposableBlocks.composableBlock(composer, -1499577148, ComposeSlotLambda(content, changed, 5)),
                        composer,
                        56,
                    )
                }
            }
            7 -> {
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val localView = LocalView
                    val view = composer.consume(localView)
                    composer.startReplaceableGroup(-1994167690)
                    // Prefer the dialog's window, else walk the context chain up to the activity
                    val parent = composer.consume(localView).parent
                    var window: Window? = null
                    val provider = if (parent is DialogWindowProvider) parent else null
                    // If the parent provides a dialog but reports no window, dialogWindow is null
                    // and the context walk below runs as if there were no dialog.
                    val dialogWindow = if (provider != null) (provider as DialogLayout).window else null
                    if (dialogWindow == null) {
                        var context = composer.consume(localView).context
                        // Unwraps ContextWrapper layers through baseContext until an Activity is
                        // found. Reaching a context that is neither leaves window null. For
                        // example, a theme wrapper around an activity takes one step.
                        while (true) {
                            if (context is Activity) {
                                window = context.window
                                break
                            }
                            if (context !is ContextWrapper) {
                                break
                            }
                            context = context.baseContext
                        }
                    } else {
                        window = dialogWindow
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-2124194779)
                    // The bar colour is read from LocalColors here, outside the applyTheme call
                    // below, so it reflects the colours in effect around this lambda.
                    val colors = composer.consume(Themes.LocalColors)
                    composer.endReplaceableGroup()
                    val barColor = colors.systemBarColor
                    composer.startReplaceableGroup(-1654389445)
                    // The side effect is skipped when the view reports edit mode, as in layout
                    // tools. window may also be null at this point when no activity or dialog
                    // window was found.
                    if (!view.isInEditMode) {
                        Effects.sideEffect(SystemBarsEffect(window, view, barColor, 1), composer)
                    }
                    composer.endReplaceableGroup()
                    // All twelve colour slots of ThemeColors receive the same Palette.baseColor.
                    // The content slot is a kind-6 lambda with the same content and changed, which
                    // continues the chain inside this theme.
                    val color = Palette.baseColor
                    ComposeUtils.applyTheme(
                        ThemeColors(
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            color,
                            true,
                        ),
                        null,
                        null,
                        ComposableBlocks.composableBlock(composer, -705179260, ComposeSlotLambda(content, changed, 6)),
                        composer,
                        3072,
                        6,
                    )
                }
            }
            8 -> {
                // Forwards to AppTheme with the force bit set, like the other wrapper kinds.
                Themes.AppTheme(
                    content,
                    composer,
                    ComposeHashing.updateChangedFlags(changed or 1),
                )
            }
            9 -> {
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same body as kind 5: the skip check on int, then content with only changed
                    // and 14.
                    content.invoke(composer, changed and 14)
                }
            }
            10 -> {
                ContentHost.Host(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
            11 -> {
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, changed and 14)
                }
            }
            12 -> {
                Containers.Container(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
            else -> {
                // Any kind outside 0 to 12 lands here, so an unexpected value still renders
                // content through LayoutWithContent rather than failing.
                ComposeLayoutNode.LayoutWithContent(content, composer, ComposeHashing.updateChangedFlags(changed or 1))
            }
        }
    }
}
