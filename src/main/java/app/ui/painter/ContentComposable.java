/*
 * Recomposition callback that calls PainterImage.Image again with the painter, modifier, scale,
 * filter and change flags it captured when built. invoke treats its first argument as the
 * Composer, ignores the second, and returns Unit.
 */
package app.ui.painter;

import I0.k0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import c1.m_2;

import h1.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s1.N_2;

public final class ContentComposable implements Function2 {
    public final /* synthetic */ PainterImage $host;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ m_2 $colorFilter;
    public final /* synthetic */ b_2 $contentState;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ N_2 $theme;

    public ContentComposable(PainterImage painterImage, b_2 painterHolder, Modifier modifier, N_2 contentScale, m_2 colorPainterFilter, int i, int i2) {
        this.$host = painterImage;
        this.$contentState = painterHolder;
        this.$modifier = modifier;
        this.$theme = contentScale;
        this.$colorFilter = colorPainterFilter;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 1 is set in the captured flags before they pass through k0_2.a.
        int updatedFlags = k0_2.a(this.$$changed | 1);
        // The adjusted value becomes Image's first change mask, while $$changed1 is passed on
        // unchanged.
        this.$host.Image(this.$contentState, this.$modifier, this.$theme, this.$colorFilter, composer, updatedFlags, this.$$changed1);
        return Unit.INSTANCE;
    }
}
