/*
 * Draws loading visuals with the Compose runtime. GradientAnimation hands a caller-supplied
 * applier three palette colours with a fixed start point and an animated end point. LoadingSpinner
 * draws the spinner drawable through a modifier block built from an animated value. TwoLineText
 * lays out a spinner and up to two lines of text in a column. Each function opens a group with U,
 * may skip its body when its flags and y() allow, and finally stores a restart lambda built from
 * its own arguments on the scope that s() returns.
 */
package dordevik.ui;

import androidx.compose.runtime.A_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import animation.Animations;
import animation.DatabaseConfig;
import animation.Easings;

import app.form.IntRestartLambda;
import app.functions.ComposeLayoutNodeFactory;
import app.functions.ComposeNodeFactory;
import app.lanrevan.ActionDispatcher;
import app.theme.ThemeLocals;
import app.theme.ThemePalette;
import app.theme.ThemeTypography;
import app.ui.compose.ComposeHelpers;
import app.ui.compose.SpinnerRestartLambda;
import app.ui.compose.TextButtonKt;

import collections.IndexUtils;

import com.stripe.android.financialconnections.R;

import composition.ComposeNodeSetter;
import composition.LocalKey;
import composition.ObservableState;

import geometry.AlertDialogSheet;

import images.ImageComposable;

import layouts.ArrangementSpacing;
import layouts.ColumnLayoutPolicy;
import layouts.ColumnPolicies;
import layouts.Spacers;

import materialize.LayoutMaterializer;

import paint.BillingAddressFormat;
import paint.ColorValue;

import painting.PainterHolder;

import platform.CompositionLocals;
import platform.LayoutOwner;

import resources.ImageResourcesKt;

import text.TypographyStyle;

import uicore.Alignments;
import uicore.ModifierCompanion;

import units.ReadingDirection;
import units.ScreenDensity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class LoadingViewsKt {
    public static final void GradientAnimation(lambdas.ComposeNodeApplier composeNodeApplier, Composer composer, final int i) {
        int i2;
        androidx.compose.runtime.c_2 composerImpl2 = (androidx.compose.runtime.c_2) composer;
        composerImpl2.U(-833932477);
        // When the low bits of i are clear, the result of h(composeNodeApplier) picks 4 (true) or
        // 2 (false) for them; otherwise the caller's bits are kept.
        if ((i & 14) == 0) {
            i2 = (composerImpl2.h(composeNodeApplier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Skipping needs the masked bits to equal 2 and y() to be true: with i = 0 and h false, i2
        // = 2 and 2 & 11 = 2, so M() runs; with h true, i2 = 4 and 4 & 11 = 0, so the body runs.
        if ((i2 & 11) == 2 && composerImpl2.y()) {
            composerImpl2.M();
        } else {
            composerImpl2.T(-2124194779);
            // baseColor fills the first and last slots with accentColor between them, so the list
            // runs base, accent, base; each palette read sits between its own T and p(false).
            ColorValue[] colors = new ColorValue[3];
            LocalKey localThemePalette = ThemeLocals.palette;
            ThemePalette palette = (ThemePalette) composerImpl2.j(localThemePalette);
            composerImpl2.p(false);
            final long longValue = palette.baseColor;
            colors[0] = new ColorValue(longValue);
            composerImpl2.T(-2124194779);
            ThemePalette palette2 = (ThemePalette) composerImpl2.j(localThemePalette);
            composerImpl2.p(false);
            final long j = palette2.accentColor;
            colors[1] = new ColorValue(j);
            composerImpl2.T(-2124194779);
            ThemePalette palette3 = (ThemePalette) composerImpl2.j(localThemePalette);
            composerImpl2.p(false);
            final long j2 = palette3.baseColor;
            colors[2] = new ColorValue(j2);
            final List list = IndexUtils.listOf(colors);
            // The value animates toward 1000 through a repeatable tween of 1000 with linear
            // easing, under a transition remembered with the label InfiniteTransition.
            DatabaseConfig animatedOffset = Animations.animateValue(Animations.rememberTransition("InfiniteTransition", composerImpl2, 0), 1000.0f,
                    Animations.repeatable(Animations.tween(1000, 0, Easings.linear, 2)), composerImpl2);
            long start = AlertDialogSheet.offset(200.0f, 200.0f);
            // Both coordinates read the same animated value, so the end point always has x equal
            // to y, e.g. a value of 500 gives (500, 500), while the start stays at (200, 200).
            long end = AlertDialogSheet.offset(((Number) ((ObservableState) animatedOffset.valueState).getValue()).floatValue(),
                    ((Number) ((ObservableState) animatedOffset.valueState).getValue()).floatValue());
            // Shifting i2 left by 3 and masking with 112 moves the applier's flag bits up for the
            // callee: 4 becomes 32 and 2 becomes 16.
            composeNodeApplier.invoke(new BillingAddressFormat(list, start, end, 0), composerImpl2, Integer.valueOf((i2 << 3) & 112));
        }
        // s() runs on both the skip and the compose path, so a skipped call still registers its
        // restart lambda; a null scope means nothing is stored.
        final A_2 scope = composerImpl2.s();
        if (scope != null) {
            scope.d = new SpinnerRestartLambda(composeNodeApplier, i, 2);
        }
    }

    public static final void LoadingSpinner(final int i, Composer composer) {
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        composerImpl.U(701834379);
        // Here i is tested directly rather than masked: only i == 0 with y() true skips, and
        // TwoLineText calls this with 0.
        if (i == 0 && composerImpl.y()) {
            composerImpl.M();
        } else {
            // The value animates toward 360 through a repeatable tween of 1000 and is the input of
            // the modifier block built below.
            DatabaseConfig transition = Animations.animateValue(Animations.rememberTransition("InfiniteTransition", composerImpl, 0), 360.0f,
                    Animations.repeatable(Animations.tween(1000, 0, null, 6)), composerImpl);
            final PainterHolder painterHolder = ImageResourcesKt.loadPainter(R.drawable.stripe_ic_loading_spinner, composerImpl, 0);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            composerImpl.T(1157296644);
            boolean transitionChanged = composerImpl.f(transition);
            // H() yields the slot's stored value; a slot holding the marker Composer.a_2.a also
            // forces a new ActionDispatcher, and d0 writes that back so later passes reuse it.
            Object aVar2 = composerImpl.H();
            // Rotation block is rebuilt only when the transition changes.
            if (transitionChanged || aVar2 == Composer.a_2.a) {
                aVar2 = new ActionDispatcher(transition, 19);
                composerImpl.d0(aVar2);
            }
            composerImpl.p(false);
            ImageComposable.Image(painterHolder, "Loading spinner.", androidx.compose.ui.graphics.a_2.a(modifier, (Function1) aVar2), null, null, 0.0f,
                    null, composerImpl, 56, 120);
        }
        // The restart lambda is built from i and 3 only.
        final A_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new IntRestartLambda(i, 3);
        }
    }

    /**
     * Bits of i2 mark defaulted arguments, 2 for title and 4 for content; i carries per-argument
     * flags, which this method fills in wherever the caller left them at 0.
     */
    public static final void TwoLineText(Modifier modifier, String title, String content, Composer aVar, final int i, final int i2) {
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) aVar;
        composerImpl.U(311508354);
        // The modifier's bits are set to 6 without inspecting the argument.
        int i5 = i | 6;
        int titleDefault = i2 & 2;
        String title2;
        if (titleDefault != 0) {
            // A defaulted title sets 54, adding 48 to the modifier's 6.
            i5 = i | 54;
            title2 = title;
        } else if ((i & 112) == 0) {
            title2 = title;
            // f(title)'s result gives 32 or 16 inside the title's range 112.
            i5 |= composerImpl.f(title) ? 32 : 16;
        } else {
            title2 = title;
        }
        int contentDefault = i2 & 4;
        String content2;
        if (contentDefault != 0) {
            // A defaulted content sets both 256 and 128 in its range 896.
            i5 |= 384;
            content2 = content;
        } else if ((i & 896) == 0) {
            content2 = content;
            i5 |= composerImpl.f(content) ? 256 : 128;
        } else {
            content2 = content;
        }
        Modifier restartModifier;
        // Among the bits in 731, 146 requires exactly 2, 16 and 128: with i = 0, i2 = 0 and f
        // false for both strings, i5 = 6 | 16 | 128 = 150 and 150 & 731 = 146, so y() decides;
        // both text arguments defaulted give 54 | 384 = 438, which also masks to 146.
        if ((i5 & 731) == 146 && composerImpl.y()) {
            composerImpl.M();
            // On a skip the restart lambda gets the modifier argument and the title and content
            // exactly as passed.
            restartModifier = modifier;
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Defaulted text becomes null, which later drops that line and its spacer.
            if (titleDefault != 0) {
                title2 = null;
            }
            if (contentDefault != 0) {
                content2 = null;
            }
            Modifier padded = androidx.compose.foundation.layout.b_2.k(companion, 24, 0.0f, 2);
            composerImpl.T(-483455358);
            final ColumnLayoutPolicy measurePolicy = ColumnPolicies.create(ArrangementSpacing.vertical, Alignments.horizontal, composerImpl, 0);
            composerImpl.T(-1323940314);
            final ScreenDensity density = (ScreenDensity) composerImpl.j(CompositionLocals.density);
            final ReadingDirection layoutDirection = (ReadingDirection) composerImpl.j(CompositionLocals.layoutDirection);
            final LayoutOwner viewConfiguration = (LayoutOwner) composerImpl.j(CompositionLocals.viewConfiguration);
            final ComposeNodeFactory factory = ComposeLayoutNodeFactory.factory;
            final lambdas.ComposeNodeApplier materialized = LayoutMaterializer.materialize(padded);
            composerImpl.W();
            // When O is true, k receives the layout node factory, otherwise g0() is called; either
            // way x is cleared before the three setters below apply the measure policy, density
            // and direction.
            if (composerImpl.O) {
                composerImpl.k(factory);
            } else {
                composerImpl.g0();
            }
            composerImpl.x = false;
            ComposeNodeSetter.set(composerImpl, measurePolicy, ComposeLayoutNodeFactory.measurePolicySetter);
            ComposeNodeSetter.set(composerImpl, density, ComposeLayoutNodeFactory.densitySetter);
            ComposeNodeSetter.set(composerImpl, layoutDirection, ComposeLayoutNodeFactory.directionSetter);
            ComposeHelpers.invokeMaterialized(0, materialized,
                    ComposeHelpers.updateConfiguration(composerImpl, viewConfiguration, ComposeLayoutNodeFactory.configurationSetter, composerImpl),
                    composerImpl, 2058660585);
            // The column holds, in order, an 8 spacer, the spinner, then each present text
            // preceded by a 16 spacer.
            Spacers.Spacer(composerImpl, androidx.compose.foundation.layout.c_2.k(companion, 8));
            LoadingSpinner(0, composerImpl);
            // The group opened here wraps only the title branch, so its p(false) sits after the if
            // and runs whether or not title2 is null.
            composerImpl.T(631160159);
            if (title2 != null) {
                Spacers.Spacer(composerImpl, androidx.compose.foundation.layout.c_2.k(companion, 16));
                composerImpl.T(1649734758);
                ThemeTypography typography = (ThemeTypography) composerImpl.j(ThemeLocals.typography);
                composerImpl.p(false);
                // (i5 >> 3) & 14 moves the title flags down for Text: 32 becomes 4 and 16 becomes
                // 2.
                TextButtonKt.Text(title2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.subtitle,
                        composerImpl, (i5 >> 3) & 14, 0, 65534);
            }
            composerImpl.p(false);
            if (content2 != null) {
                Spacers.Spacer(composerImpl, androidx.compose.foundation.layout.c_2.k(companion, 16));
                composerImpl.T(1649734758);
                ThemeTypography typography = (ThemeTypography) composerImpl.j(ThemeLocals.typography);
                composerImpl.p(false);
                TypographyStyle body = typography.body;
                // Both branches of this if store the companion, so after composing, the restart
                // lambda receives ModifierCompanion.INSTANCE rather than the modifier argument.
                restartModifier = companion;
                // (i5 >> 6) & 14 maps the content flags 256 to 4 and 128 to 2.
                TextButtonKt.Text(content2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body,
                        composerImpl, (i5 >> 6) & 14, 0, 65534);
            } else {
                restartModifier = companion;
            }
            ComposeHelpers.endNodeGroups(composerImpl, false, true, false, false);
        }
        // The restart lambda receives the resolved title2 and content2 together with the original
        // i and i2.
        final A_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new TwoLineTextRestart(restartModifier, title2, content2, i, i2);
        }
    }
}
