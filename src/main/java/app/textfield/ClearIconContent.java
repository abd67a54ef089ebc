/*
 * Draws a 20-sized clear icon tinted with the style's trailing color. The icon appears only while
 * the captured state and visibility allow it. Its click handler is remembered across
 * recompositions and rebuilt when state changes.
 */
package app.textfield;

import I0.a0_2;

import V0.o_2;

import Yi.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.calvavex.clients.R;

import components.ClickableIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v0.i_2;

public final class ClearIconContent implements Function2 {
    public final BorderStyle $colors;
    public final boolean $showPassword;
    public final i_2 $state;
    public final a0_2 $visible$delegate;

    public ClearIconContent(i_2 $state, boolean $showPassword, a0_2 $visible$delegate, BorderStyle $colors) {
        this.$state = $state;
        this.$showPassword = $showPassword;
        this.$visible$delegate = $visible$delegate;
        this.$colors = $colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unwraps the generic arguments into a Composer and an int, then delegates to the typed
        // overload.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        androidx.compose.runtime.c_2 composerImpl;
        // When the low two bits of $changed equal 2 and composerImpl.y() is true, only M() runs
        // and nothing is drawn.
        if (($changed & 3) == 2 && (composerImpl = (androidx.compose.runtime.c_2) $composer).y()) {
            composerImpl.M();
        } else {
            i_2 state = this.$state;
            // The icon shows only if p_2.T0 returns false for state.c().a and either $showPassword
            // is set or the visibility delegate currently holds true. Otherwise the call emits
            // nothing.
            if (!p_2.T0(state.c().a) && (this.$showPassword || ((Boolean) this.$visible$delegate.getValue()).booleanValue())) {
                ClickableIcon clickableIcon = ClickableIcon.INSTANCE;
                o_2 companion = o_2.a;
                float size = 20;
                Modifier modifier = androidx.compose.foundation.layout.c_2.k(companion, size);
                Modifier modifier1 = androidx.compose.foundation.layout.c_2.k(companion, size);
                h1.b_2 painter = m0.b_2.t(R.drawable.ic_clear, $composer, 0);
                // The tint comes from the BorderStyle, for example CheckboxPalette.GRASS for
                // GRASS_BORDER.
                long tint = this.$colors.getTrailingIconTint();
                androidx.compose.runtime.c_2 composerImpl1 = (androidx.compose.runtime.c_2) $composer;
                // Remembered click handler that clears the field, recreated when the state changes
                composerImpl1.S(-137124861);
                boolean stateChanged = composerImpl1.f(state);
                Object onClick = composerImpl1.H();
                // A new ClearClickHandler is built and stored with d0 only when f(state) is true
                // or the stored slot equals Composer.a_2.a. Otherwise the earlier instance is
                // reused, so the same Function0 object reaches Content.
                if (stateChanged || onClick == Composer.a_2.a) {
                    onClick = new ClearClickHandler(state, 0);
                    composerImpl1.d0(onClick);
                }
                Function0 function = (Function0) onClick;
                composerImpl1.p(false);
                clickableIcon.Content(painter, modifier, modifier1, tint, function, composerImpl1, 197040, 0);
            }
        }
    }
}
