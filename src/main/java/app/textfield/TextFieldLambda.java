/*
 * Captures every argument of one InputField.Content call and, when invoked with a Composer, makes
 * that call again with the same values. The field names do not match their types or their position
 * in the call, so a maintainer must follow the constructor order, not the names. The constructor,
 * the stored fields and the Content call all use one order.
 */
package app.textfield;

import I0.k0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.l0_2;

import v0.g_2;
import v0.i_2;

public final class TextFieldLambda implements Function2 {
    public final BorderStyle $colors;
    public final g_2 $defaultColors;
    public final i_2 $interaction;
    public final InputField $keyboardActions;
    public final String $label;
    public final Modifier $modifier;
    public final Lb.a_2 $placeholder;
    public final boolean $singleLine;
    public final Function1 $textStyle;
    public final v0.a_2 $transformation;
    public final String $type;
    public final boolean $usePasswordVisibilityToggle;
    public final boolean $validationEnabled;
    public final l0_2 capitalization;
    public final int $$changed;
    public final int $$changed1;
    public final int default$iv;

    public TextFieldLambda(InputField $keyboardActions, i_2 $interaction, Modifier $modifier, g_2 $defaultColors, BorderStyle $colors, String $label, String $type, boolean $singleLine, boolean $usePasswordVisibilityToggle, boolean $validationEnabled, l0_2 capitalization, Lb.a_2 $placeholder, Function1 $textStyle, v0.a_2 $transformation, int $$changed, int $$changed1, int default$iv) {
        this.$keyboardActions = $keyboardActions;
        this.$interaction = $interaction;
        this.$modifier = $modifier;
        this.$defaultColors = $defaultColors;
        this.$colors = $colors;
        this.$label = $label;
        this.$type = $type;
        this.$singleLine = $singleLine;
        this.$usePasswordVisibilityToggle = $usePasswordVisibilityToggle;
        this.$validationEnabled = $validationEnabled;
        this.capitalization = capitalization;
        this.$placeholder = $placeholder;
        this.$textStyle = $textStyle;
        this.$transformation = $transformation;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.default$iv = default$iv;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the generic pair to a Composer and an int and runs the typed overload. The
        // incoming $changed is not forwarded; the captured flags are used instead.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int $changed) {
        InputField inputField = this.$keyboardActions;
        i_2 authenticatedAccountHolder = this.$interaction;
        Modifier modifier = this.$modifier;
        g_2 authenticatedAccount = this.$defaultColors;
        BorderStyle borderStyle = this.$colors;
        String str = this.$label;
        String str2 = this.$type;
        boolean z = this.$singleLine;
        boolean z2 = this.$usePasswordVisibilityToggle;
        boolean z3 = this.$validationEnabled;
        l0_2 textStyle = this.capitalization;
        Lb.a_2 keyboardState = this.$placeholder;
        Function1 function1 = this.$textStyle;
        // Sets the lowest bit of the captured flags before passing them through k0_2.a. For
        // example, $$changed 6 becomes 7.
        int $changed$iv = k0_2.a(this.$$changed | 1);
        // The second flag word goes through k0_2.a as captured, without OR-ing in a bit.
        int changed1$iv = k0_2.a(this.$$changed1);
        v0.a_2 interactionColorSet = this.$transformation;
        int default$iv = this.default$iv;
        // Argument order must match Content exactly. $transformation goes after the Function1 and
        // before the composer, and default$iv goes last unchanged.
        inputField.Content(authenticatedAccountHolder, modifier, authenticatedAccount, borderStyle, str, str2, z, z2, z3, textStyle, keyboardState, function1, interactionColorSet, composer, $changed$iv, changed1$iv, default$iv);
    }
}
