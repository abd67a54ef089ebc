/*
 * Captured composable call that re-invokes ContentOwner.renderChangeable with exactly the
 * arguments it was built with. The Composer arrives as the first invoke argument, and the second
 * is unboxed and then discarded. The stored changed mask has its lowest bit forced on and goes
 * through k0_2.a, and the default mask follows it unchanged as the last argument.
 */
package ui.compose;

import I0.k0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeableLambda implements Function2 {
    public final float $height;
    public final String $label;
    public final boolean $locked;
    public final Modifier $modifier;
    public final Function1 $onChange;
    public final boolean $outlined;
    public final long $selectedColor;
    public final float $textSize;
    public final int $changed;
    public final int $default;
    public final int $w;
    public final ContentOwner this$0;

    public ChangeableLambda(ContentOwner contentOwner, String label, boolean locked, Modifier modifier, float textSize, float height, int w, boolean outlined, long selectedColor, Function1 onChange, int changed, int defaultMask) {
        this.this$0 = contentOwner;
        this.$label = label;
        this.$locked = locked;
        this.$modifier = modifier;
        this.$textSize = textSize;
        this.$height = height;
        this.$w = w;
        this.$outlined = outlined;
        this.$selectedColor = selectedColor;
        this.$onChange = onChange;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: a changed value of 6 becomes 7 before k0_2.a, while an odd value such as 5
        // stays 5.
        this$0.renderChangeable(this.$label, this.$locked, this.$modifier, this.$textSize, this.$height, this.$w, this.$outlined, this.$selectedColor, this.$onChange, composer, k0_2.a(this.$changed | 1), this.$default);
        // The Function2 result is always Unit, so callers get no value back from rendering.
        return Unit.INSTANCE;
    }
}
