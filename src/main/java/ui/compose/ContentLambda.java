/*
 * Captured composable call that re-invokes ContentOwner.render with the label, lock flag,
 * modifier, sizes, outline flag, color and click callback it stored. The first invoke argument is
 * cast to Composer and the second is unboxed and discarded. The changed mask is sent with its
 * lowest bit set after k0_2.a, followed by the untouched default mask.
 */
package ui.compose;

import I0.k0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final float $height;
    public final String $label;
    public final boolean $locked;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final boolean $outlined;
    public final float $textSize;
    public final long $color;
    public final int $changed;
    public final int $default;
    public final ContentOwner this$0;

    public ContentLambda(ContentOwner contentOwner, String label, boolean locked, Modifier modifier, float textSize, float height, boolean outlined, long color, Function0 onClick, int changed, int defaultMask) {
        this.this$0 = contentOwner;
        this.$label = label;
        this.$locked = locked;
        this.$modifier = modifier;
        this.$textSize = textSize;
        this.$height = height;
        this.$outlined = outlined;
        this.$color = color;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: a changed value of 0 is sent to k0_2.a as 1, and 3 stays 3.
        this$0.render(this.$label, this.$locked, this.$modifier, this.$textSize, this.$height, this.$outlined, this.$color, this.$onClick, composer, k0_2.a(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
