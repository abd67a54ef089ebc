/*
 * Draws a horizontal divider through Dividers.horizontal using Compose's calling convention:
 * changed carries per-parameter change bits and defaults marks which arguments take defaults. Bit
 * 1 of defaults selects ModifierCompanion as the modifier and bit 4 selects
 * CheckboxPalette.dividerColor. Afterwards a ContentLambda is stored on the scope from s() so the
 * call can be repeated with the same inputs.
 */
package app.ui.widget;

import material.Dividers;

import modifier.ModifierCompanion;

import androidx.compose.runtime.A_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import palette.CheckboxPalette;

public final class WidgetContent {
    public static final WidgetContent INSTANCE = new WidgetContent();

    public final void render(Modifier modifier, float width, long color, Composer composer, int changed, int defaults) {
        c_2 composerImpl = (c_2)composer;
        composerImpl.U(128607588);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            // Modifier change state lives in bits 2 and 4 (mask 6): 6 when defaulted, otherwise 4
            // when f(modifier) returns true and 2 when it returns false, unless the caller already
            // set those bits.
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else {
            dirty = changed;
            resolvedModifier = modifier;
            if ((changed & 6) == 0) {
                int modifierChanged;
                if (composerImpl.f(modifier)) {
                    modifierChanged = 4;
                } else {
                    modifierChanged = 2;
                }

                dirty = modifierChanged | changed;
            }
        }

        // Width bits 16 and 32 (48) are set unconditionally, so the width argument never blocks
        // the skip check below.
        int flags = dirty | 48;
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            flags = dirty | 432;
        } else if ((changed & 384) == 0) {
            // Color state lives in bits 128 and 256: 256 when e(color) returns true and 128
            // otherwise, unless the caller already set bits in 384; a defaulted color sets both.
            flags |= composerImpl.e(color) ? 256 : 128;
        }

        // Example: modifier state 2, width 48, color 128 gives flags 178, and 178 & 147 is 146, so
        // M() runs if y() is true; if e(color) had been true, flags 306 & 147 is 18 and the
        // divider is drawn.
        if ((flags & 147) == 146 && composerImpl.y()) {
            composerImpl.M();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = ModifierCompanion.INSTANCE;
            }

            // The width is always 1, whatever was passed in.
            width = 1.0F;
            if (colorDefault != 0) {
                color = CheckboxPalette.dividerColor;
            }

            // flags & 1022 drops the lowest bit (value 1) and any bit above 512 before passing the
            // flags on.
            Dividers.horizontal(resolvedModifier, width, color, composerImpl, flags & 1022, 0);
        }

        A_2 scope = composerImpl.s();
        if (scope != null) {
            // On the path through M(), width and color are still the caller's values; the saved
            // changed and defaults are the originals, not the computed flags.
            scope.d = new ContentLambda(this, resolvedModifier, width, color, changed, defaults);
        }

    }
}
