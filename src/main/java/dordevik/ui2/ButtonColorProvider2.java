/*
 * Supplies button colors in three fixed variants, chosen by the variant number each shared
 * instance holds. colors reads the current local palette through the composer, feeds four
 * palette-derived colors to ButtonDefaults.buttonColors and returns the result. Every branch calls
 * T with its own integer key before building and p(false) after, in the same order.
 */
package dordevik.ui2;

import app.ui.compose.ButtonColors;
import app.ui.compose.ButtonDefaults;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import color.ColorAlpha;

import defaults.DefaultsHolder;

import analytics.core.MiscUtils;

import modelloader.ModelLoader;

public final class ButtonColorProvider2 extends ModelLoader {
    public static final ButtonColorProvider2 filled;
    public static final ButtonColorProvider2 outlined;
    public static final ButtonColorProvider2 text;
    /**
     * 0 gives primary-based colors, 1 secondary-based, and every other value surface-based; the
     * shared instances use 0, 1 and 2.
     */
    public final int variant;

    static {
        // filled is 0, outlined is 1, text is 2, so text is served by the default branch of
        // colors.
        ButtonColorProvider2 buttonColorProvider2 = new ButtonColorProvider2(0);
        filled = buttonColorProvider2;
        ButtonColorProvider2 buttonColorProvider22 = new ButtonColorProvider2(1);
        outlined = buttonColorProvider22;
        ButtonColorProvider2 buttonColorProvider23 = new ButtonColorProvider2(2);
        text = buttonColorProvider23;
    }

    public ButtonColorProvider2(int i) {
        this.variant = i;
    }

    /**
     * The composer is cast to ComposerImpl in every branch, so any other Composer implementation
     * throws ClassCastException.
     */
    @Override // modelloader.ModelLoader
    public final ButtonColors colors(Composer composer) {
        switch (this.variant) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Each branch uses a different key here; changing a branch keeps its T and
                // p(false) calls both in place.
                composerImpl.T(-533923906);
                DefaultsHolder defaultsHolder = ButtonDefaults.instance;
                // Arguments in order: primary, onPrimary, primary with 0.12f passed to withAlpha,
                // onSurface with 0.12f.
                ButtonColors colors = ButtonDefaults.buttonColors(MiscUtils.currentLocalColors(composerImpl).primary, MiscUtils.currentLocalColors(composerImpl).onPrimary, ColorAlpha.withAlpha(0.12f, MiscUtils.currentLocalColors(composerImpl).primary), ColorAlpha.withAlpha(0.12f, MiscUtils.currentLocalColors(composerImpl).onSurface), composerImpl, 0, 0);
                composerImpl.p(false);
                return colors;
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.T(-585272451);
                DefaultsHolder defaultsHolder2 = ButtonDefaults.instance;
                // Arguments in order: secondary, onPrimary, secondary again, onPrimary with 0.3f
                // passed to withAlpha.
                ButtonColors colors2 = ButtonDefaults.buttonColors(MiscUtils.currentLocalColors(composerImpl2).secondary, MiscUtils.currentLocalColors(composerImpl2).onPrimary, MiscUtils.currentLocalColors(composerImpl2).secondary, ColorAlpha.withAlpha(0.3f, MiscUtils.currentLocalColors(composerImpl2).onPrimary), composerImpl2, 0, 0);
                composerImpl2.p(false);
                return colors2;
            default:
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                composerImpl3.T(-1339122933);
                DefaultsHolder defaultsHolder3 = ButtonDefaults.instance;
                // Arguments in order: surface, onSurface, surface again, onSurface with 0.12f
                // passed to withAlpha.
                ButtonColors colors3 = ButtonDefaults.buttonColors(MiscUtils.currentLocalColors(composerImpl3).surface, MiscUtils.currentLocalColors(composerImpl3).onSurface, MiscUtils.currentLocalColors(composerImpl3).surface, ColorAlpha.withAlpha(0.12f, MiscUtils.currentLocalColors(composerImpl3).onSurface), composerImpl3, 0, 0);
                composerImpl3.p(false);
                return colors3;
        }
    }
}
