/*
 * Renders a switch-style toggle as three nested layout nodes inside one restartable group: an
 * outer clickable box, a track box and a thumb box whose alignment follows the checked state.
 * Change bits for the four inputs are gathered first, and when none changed and the composer is
 * skipping, the whole body is skipped. Otherwise a click callback is remembered, and each node is
 * created on insert or reused on recomposition. Each node then gets its measure policy,
 * composition locals, key hash and modifier, in that order. After the group ends, a restart lambda
 * holding the same arguments is given to the returned scope, if there is one.
 */
package app.checkbox

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import app.composition.CompositionHelpers
import app.dates.DateUtils2
import app.functions.NodeOps
import app.messaging4.TextSelectionUtils
import app.graphics.ColorAlpha
import app.graphics.ShapeDefaults
import app.lambdas.CheckboxLambda
import app.layout.BoxLayout
import app.di.kodein.CheckedChangeCallback
import app.runtime.ComposeNodeSetter
import ui.modifier.ShapeShadowDrawer
import app.shapes.ShapeFactory
import app.theme.CheckboxPalette
import app.ui.Alignment
import app.ui.ComposedModifiers
import app.ui.ModifierCompanion

object Checkbox {
    /**
     * onCheckedChange is never called directly here; it reaches the click handler only through the
     * remembered CheckedChangeCallback.
     */
    fun CheckboxContent(
        checked: Boolean,
        modifier: Modifier,
        enabled: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        composer: Composer,
        changedFlags: Int,
    ) {
        // The composer must be a ComposerImpl, or this cast throws.
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1936699157)
        // Change bits per parameter: checked gives 4 when changed and 2 when not, modifier 32 or
        // 16, enabled 256 or 128, onCheckedChange 2048 or 1024. Bits the caller already supplied
        // are kept.
        var dirty = if ((changedFlags and 6) == 0) (if (composerImpl.changed(checked)) 4 else 2) or changedFlags else changedFlags
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(modifier)) 32 else 16
        }
        if ((changedFlags and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changed(enabled)) 256 else 128
        }
        if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changed(onCheckedChange)) 2048 else 1024
        }
        val restartModifier: Modifier
        // Skip when none of the inputs changed
        if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
            // Worked example: with all four inputs unchanged, dirty holds 2|16|128|1024 = 1170.
            // The mask 0x493 also tests the lowest bit, which must be clear. Any changed input
            // sets 4, 32, 256 or 2048 instead, so the match fails.
            composerImpl.skipToGroupEnd()
            // restartModifier is the caller's modifier on both paths and is what the restart
            // lambda captures.
            restartModifier = modifier
        } else {
            val base = ModifierCompanion.instance
            val shape = ShapeFactory.rounded(50)
            // End when checked and Start otherwise; this only drives the thumb box's measure
            // policy further down.
            val alignment = if (checked) Alignment.End else Alignment.Start
            // The same height feeds the outer sizing and the track sizing, so changing it in one
            // place keeps both in step.
            val trackHeight = 22f
            val sized = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.e(modifier,
                    trackHeight), 44f)
            composerImpl.S(998066727)
            // True when checked changed ((dirty and 0xe) == 4) or onCheckedChange changed ((dirty
            // and 0x1c00) == 2048). Without it, a click would keep using an old value pair.
            val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x1c00) == 2048)
            var callback = composerImpl.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been remembered yet.
            if (invalid || callback === Composer.Empty) {
                callback = CheckedChangeCallback(onCheckedChange, checked)
                composerImpl.updateRememberedValue(callback)
            }
            // CheckedChangeCallback must be usable as a no-argument function, or this cast throws.
            val onClick = callback as Function0<*>
            composerImpl.p(false)
            // Only the outer box carries the click handling and the enabled flag, so a tap
            // anywhere on the toggle reaches onClick.
            val clickableModifier = TextSelectionUtils.clickable(sized, enabled, onClick)

            // Outer container
            val outerPolicy = BoxLayout.measurePolicy(Alignment.Default, false)
            val outerKey = composerImpl.compoundKeyHash
            val outerLocals = composerImpl.currentCompositionLocalMap
            val outerModifier = ComposedModifiers.materialize(composerImpl, clickableModifier)
            val constructor = NodeOps.constructor
            composerImpl.startReusableNode()
            // A new node is made from NodeOps.constructor only while inserting; on recomposition
            // the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposeNodeSetter.set(composerImpl, outerPolicy, setMeasurePolicy)
            val setLocals = NodeOps.setLocals
            ComposeNodeSetter.set(composerImpl, outerLocals, setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only on insert or when the remembered value differs, which
            // skips a redundant write on recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != outerKey) {
                CompositionHelpers.setKeyHash(outerKey, composerImpl, outerKey, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposeNodeSetter.set(composerImpl, outerModifier, setModifier)

            // Track
            val fill = androidx.compose.foundation.layout.c_2.c
            val trackPolicy = BoxLayout.measurePolicy(Alignment.Center, false)
            val trackKey = composerImpl.compoundKeyHash
            val trackLocals = composerImpl.currentCompositionLocalMap
            val trackBoxModifier = ComposedModifiers.materialize(composerImpl, fill)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeNodeSetter.set(composerImpl, trackPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composerImpl, trackLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != trackKey) {
                CompositionHelpers.setKeyHash(trackKey, composerImpl, trackKey, setKeyHash)
            }
            ComposeNodeSetter.set(composerImpl, trackBoxModifier, setModifier)
            // Starts from base rather than modifier, so caller modifiers never reach the track.
            val trackModifier = DateUtils2.clip(androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.e(base,
                    15f), trackHeight), shape)
            // Checked and enabled gives the primary color at 0.38 alpha; the final else covers
            // only unchecked and disabled.
            val trackColor = if (checked && enabled) ColorAlpha.withAlpha(0.38f, CheckboxPalette.primary)
                else if (!checked && enabled) CheckboxPalette.trackUnchecked
                else if (checked && !enabled) CheckboxPalette.trackCheckedDisabled
                else CheckboxPalette.neutral
            val backgroundShape = ShapeDefaults.defaultShape
            BoxLayout.box(androidx.compose.foundation.a_2.b(trackModifier, trackColor, backgroundShape), composerImpl, 0)
            composerImpl.p(true)

            // Thumb
            val thumbPolicy = BoxLayout.measurePolicy(alignment, false)
            val thumbKey = composerImpl.compoundKeyHash
            val thumbLocals = composerImpl.currentCompositionLocalMap
            val thumbBoxModifier = ComposedModifiers.materialize(composerImpl, fill)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeNodeSetter.set(composerImpl, thumbPolicy, setMeasurePolicy)
            ComposeNodeSetter.set(composerImpl, thumbLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != thumbKey) {
                CompositionHelpers.setKeyHash(thumbKey, composerImpl, thumbKey, setKeyHash)
            }
            ComposeNodeSetter.set(composerImpl, thumbBoxModifier, setModifier)
            val inset = 1f
            // The one inset value feeds both the thumb's base modifier and the two offsets of the
            // shadow drawer.
            val thumbBase = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.b_2.i(base,
                    inset), 20f)
            // The thumb's colors differ from the track's: unchecked and enabled uses neutral here,
            // while the track uses neutral for unchecked and disabled.
            BoxLayout.box(androidx.compose.foundation.a_2.b(DateUtils2.clip(androidx.compose.ui.draw.a_2.a(thumbBase,
                    ShapeShadowDrawer(shape, inset, inset)), shape),
                    if (checked && enabled) CheckboxPalette.primary
                    else if (!checked && enabled) CheckboxPalette.neutral
                    else if (checked && !enabled) CheckboxPalette.thumbCheckedDisabled
                    else CheckboxPalette.thumbUncheckedDisabled, backgroundShape), composerImpl, 0)
            composerImpl.p(true)
            composerImpl.p(true)
            restartModifier = modifier
        }
        // The restart lambda is built only when a scope is returned. It captures the original
        // changedFlags, not dirty.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = CheckboxLambda(this, checked, restartModifier, enabled, onCheckedChange, changedFlags, 1)
        }
    }
}
