/*
 * Captured composable call that re-invokes PairOwner.show with the stored modifier, title,
 * subtitle, width, height, two style ints, outline flag and click callback. The first invoke
 * argument is cast to Composer and the second is unboxed and dropped. After the changed mask has
 * its lowest bit set and goes through k0_2.a, the stored textSize int is passed last.
 */
package ui.compose;

import I0.k0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairedLambda implements Function2 {
    public final float $height;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final boolean $outlined;
    public final int $textSize;
    public final String $title;
    public final String $subtitle;
    public final int $subtitleStyle;
    public final float $width;
    public final int $titleStyle;
    public final int $changed;
    public final PairOwner this$0;

    /**
     * The parameter order differs from the field order and from the show call, so keep it in sync
     * with every caller when adding or moving arguments.
     */
    public PairedLambda(PairOwner pairOwner, Modifier modifier, String title, String subtitle, float width, float height, int titleStyle, int subtitleStyle, boolean outlined, Function0 onClick, int changed, int textSize) {
        this.this$0 = pairOwner;
        this.$modifier = modifier;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$width = width;
        this.$height = height;
        this.$titleStyle = titleStyle;
        this.$subtitleStyle = subtitleStyle;
        this.$outlined = outlined;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$textSize = textSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: a changed value of 8 becomes 9 before k0_2.a; textSize comes after it in the
        // last slot.
        this$0.show(this.$modifier, this.$title, this.$subtitle, this.$width, this.$height, this.$titleStyle, this.$subtitleStyle, this.$outlined, this.$onClick, composer, k0_2.a(this.$changed | 1), this.$textSize);
        return Unit.INSTANCE;
    }
}
