/*
 * Bundles several unrelated callbacks into one class. Each instance stores three captured values
 * and an integer kind, and invoke casts those values and its own two arguments to the types that
 * kind expects before running that body. Kinds 0 to 4 and 6 are composable bodies that take a
 * Composer and a changed-flags int, and they skip to the group end when nothing changed and the
 * composer allows skipping. Kind 5 turns an absolute float into a scroll delta, and any other kind
 * adds up drag amounts and moves a selection handle. Every cast is unchecked, so a kind paired
 * with the wrong values fails with ClassCastException when invoked.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bankform.FormSettings
import bankscreen.FormAppearance
import bankui.BankAccountForm
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormFragment
import app.callbacks.SwitchLambda
import composition.Updater
import composition.ValueState
import connections.SheetCallback
import connectionsui.ContentScreen
import geometry.BoxSize
import geometry.Offset
import ui.FocusState
import haptic.DefaultHaptics
import keys.KeyHashes
import lambdas.ComposableLambdas
import app.callbacks.ComposeLambda
import layout.BoxPolicies
import layout.Padding
import modifier.Alignments
import modifier.ModifierSupport
import modifier.Modifiers
import navigation.NavRouter
import node.NodeOps
import platform.ComposeView2
import platform.PlatformLocals
import platform.PlatformServices
import pointer.PointerChange
import scroll.ScrollLogic
import scroll.ScrollScopeHolder
import sheet.BoxLayouts
import core.FunctionHolder
import app.reservation.flow.SelectionRegistrar
import unit.PackedUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Holds the captured values of several lambdas; [kind] selects which body runs. */
class ComposableBlock(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Fixes kind to 4, so holder, modifier and onChange land in arg0, arg1 and arg2, the slots
     * where that body casts them.
     */
    constructor(holder: FunctionHolder, modifier: Modifier, onChange: Function1<*, *>) : this(holder, modifier, onChange, 4)

    /**
     * What first and second mean depends on kind: a Composer and changed bits for the composable
     * kinds, a number for kind 5, and a pointer change with a packed Offset otherwise.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val composer = first as Composer
                // The body is skipped only when the low two bits equal 2 and the composer allows
                // skipping; for example, second = 6 gives 6 and 3 = 2 and may skip, while second =
                // 1 always recomposes.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The PackedUnit is read out of the state and re-wrapped with PackedUnit.of
                    // before it is provided, so the content receives the value current at this
                    // composition.
                    val provided = ContentLocals.local.provides(PackedUnit.of(((arg0 as ValueState).value as PackedUnit).packed))
                    val content = arg2 as ComposeLambda
                    val padding = arg1 as Padding
                    // The remembered InnerContentBlock keeps its identity across recompositions
                    // under its fixed key, and it wraps the padding and the content.
                    androidx.compose.runtime.i_2.a(
                        provided,
                        ComposableLambdas.remember(-1699085201, InnerContentBlock(padding, content, 1), composer),
                        composer,
                        56,
                    )
                }
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Starts from the empty modifier tagged "border", then adds drawing through
                    // BorderDrawLambda from the packed box size and the padding.
                    val border = androidx.compose.ui.layout.a_2.c(Modifiers.none, "border")
                    val size = ((arg0 as ValueState).value as BoxSize).packed
                    val borderWidth = OutlineSizes.thickness
                    val padding = arg1 as Padding
                    val drawn = androidx.compose.ui.draw.a_2.c(border, BorderDrawLambda(size, 1, padding))
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, true)
                    // Key hash and local map are read before the node is started, and they are
                    // written into the node below.
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierSupport.materialize(composer, drawn)
                    val factory = NodeOps.constructor
                    // startReusableNode must be matched by the endNode call at the end of this
                    // branch, or the composer's group stack is left unbalanced.
                    composer.startReusableNode()
                    // On insertion a new node is built with the factory; on recomposition the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeOps.setLocalMap)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, which avoids an update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, materialized, NodeOps.setModifier)
                    // Content may be null; each branch opens a replace group with its own key, so
                    // the empty case and the with-content case occupy different groups, and the
                    // single endReplaceGroup closes whichever one was opened.
                    val content = arg2 as ((Composer, Int) -> Unit)?
                    if (content == null) {
                        composer.startReplaceGroup(719996434)
                    } else {
                        composer.startReplaceGroup(-392416305)
                        content.invoke(composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            2 -> {
                val composer = first as Composer
                // Here the mask is 0xb, so bit 3 must also be clear to skip: second = 2 may skip,
                // while second = 10 gives 10 and 11 = 10 and recomposes.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The form is rendered with the negation of the boolean state.
                    val inverted = !((arg0 as ValueState).value as Boolean)
                    val formArgs = (arg1 as USBankAccountFormFragment).k0().o.n
                    val appearance = FormAppearance.instance
                    val settings = (arg2 as ValueState).value as FormSettings
                    val companion = FormSettings.Companion
                    BankAccountForm.renderUSBankAccount(inverted, formArgs, appearance, settings, composer, 448)
                }
            }
            3 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // SheetCallback joins the activity and the router and becomes the screen's
                    // callback; arg1 is passed as the String argument, followed by two nulls.
                    val activity = arg2 as FinancialConnectionsSheetNativeActivity
                    val router = arg0 as NavRouter
                    val callback = SheetCallback(activity, router, 0)
                    ContentScreen.show(router, arg1 as String, null, null, callback, composer, 8)
                }
            }
            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onChange = arg2 as Function1<*, *>
                    val holder = arg0 as FunctionHolder
                    // The SwitchLambda is remembered under a fixed key and given to BoxLayouts.box
                    // as its content, together with the holder and the modifier.
                    val content = ComposableLambdas.remember(1156688164, SwitchLambda(onChange, holder), composer)
                    BoxLayouts.box(holder, arg1 as Modifier, content, composer, 384)
                }
            }
            5 -> {
                // Here first is an absolute value and second is ignored; previous holds what has
                // been consumed so far. Example: previous 10f and value 25f give delta 15f. That
                // delta is reversed and dispatched as an offset, and the consumed amount is
                // reversed back and added to previous, so anything left unconsumed is part of the
                // next delta.
                val value = (first as Number).toFloat()
                val previous = arg0 as Ref.FloatRef
                val delta = value - previous.element
                val logic = arg1 as ScrollLogic
                val offset = logic.toOffset(logic.reverse(delta))
                val target = (arg2 as ScrollScopeHolder).logic
                val consumed = logic.reverse(logic.toFloat(ScrollLogic.dispatchDefault(target, target.scope, offset, 1)))
                previous.element += consumed
            }
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val owner = arg0 as ComposeView2
                    val content = arg2 as ComposeLambda
                    PlatformLocals.provide(owner, arg1 as PlatformServices, content, composer, 0)
                }
            }
            else -> {
                // Here first is the pointer change and second a packed drag amount. total
                // accumulates the drags, and the handle position is the base offset in arg2 plus
                // total. For example, base (100,40) with drags (5,0) and (3,2) gives total (8,2)
                // and position (108,42).
                val change = first as PointerChange
                val dragAmount = (second as Offset).packed
                val total = arg0 as Ref.LongRef
                total.element = Offset.plus(total.element, dragAmount)
                val current = total.element
                val handle = FocusState.Cursor
                val position = Offset.plus((arg2 as Ref.LongRef).element, current)
                val registrar = arg1 as SelectionRegistrar
                // The cursor handle moves first; the change is consumed and haptics run only if
                // the registrar check passes for its current version.
                registrar.updateHandle(handle, position)
                if (SelectionRegistrar.has(registrar, registrar.version())) {
                    change.consume()
                    val haptics = registrar.haptics
                    // Without a haptics object no feedback is performed, but the change is still
                    // consumed.
                    if (haptics != null) {
                        (haptics as DefaultHaptics).perform()
                    }
                }
            }
        }
    }
}
