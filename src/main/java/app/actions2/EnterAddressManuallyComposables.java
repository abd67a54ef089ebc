/*
 * Renders the "enter address manually" prompt as clickable text whose tap calls the given
 * controller callback. The text comes from a string resource and is styled from the current body1
 * typography, using the theme font size and the local content color. One click handler is
 * remembered per callback. A restart block is registered so the composable can rerun with the same
 * arguments.
 */
package app.actions2;

import app.ui.compose.ContentColorLocal;
import app.ui.compose.Typography;
import app.ui.compose.TypographyLocal;
import app.ui.compose.TypographyTokens;

import androidx.compose.runtime.A_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import callbacks.OffsetClickHandler;

import com.stripe.android.paymentsheet.R;

import kotlin.jvm.functions.Function1;

import recompose.RestartBlock;

import res.StringResources;

import text.AnnotatedText;
import text.AnnotatedTextBuilder;
import text.TypographyStyle;

import theme.DefaultThemeValues;

import ui.SwitchRow;

public abstract class EnterAddressManuallyComposables {
    public static final void EnterAddressManuallyButton(ControllerCallback onClick, Composer composer, int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(-776723448);
        // The bits under mask 14 hold the caller's change state for onClick. If the caller left
        // them unset, this records 4 when the composer reports a change and 2 when the value is
        // unchanged.
        if ((i & 14) == 0) {
            i2 = (composerImpl.h(onClick) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // skipped when the callback is unchanged and recomposition may be skipped
        if ((i2 & 11) != 2 || !composerImpl.y()) {
            composerImpl.T(1060713600);
            AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
            builder.append(StringResources.stringResource(R.string.stripe_paymentsheet_enter_address_manually, composerImpl));
            AnnotatedText annotatedText = builder.toAnnotatedText();
            composerImpl.p(false);
            Typography typography = (Typography) composerImpl.j(TypographyLocal.LOCAL);
            TypographyStyle typographyStyle = typography.body1;
            long fontSize = DefaultThemeValues.typography.fontSize;
            TypographyTokens content = (TypographyTokens) composerImpl.j(ContentColorLocal.LOCAL);
            TypographyStyle typographyStyleMerge = TypographyStyle.merge(typographyStyle, content.textColor(), fontSize, null, null, 0L, null, 4194300);
            composerImpl.T(1157296644);
            boolean changed = composerImpl.f(onClick);
            Object remembered = composerImpl.H();
            // The handler is rebuilt only when onClick changed or nothing was remembered yet, so
            // later recompositions reuse the same instance.
            if (changed || remembered == Composer.Companion.a) {
                remembered = new OffsetClickHandler(onClick, 12);
                composerImpl.d0(remembered);
            }
            composerImpl.p(false);
            SwitchRow.render(annotatedText, null, typographyStyleMerge, false, 0, 0, null, (Function1) remembered, composerImpl, 0);
        } else {
            composerImpl.M();
        }
        A_2 scope = composerImpl.s();
        if (scope != null) {
            // Stores the original flags and callback so the scope can rerun this composable when
            // it is invalidated.
            scope.d = new RestartBlock(i, 14, onClick);
        }
    }
}
