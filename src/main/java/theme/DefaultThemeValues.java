/*
 * Builds the default theme values once, during class initialization: a default and a selected
 * color set, each with its own color scheme, plus shapes, typography and a primary button style
 * whose backgrounds come from those schemes. StripeThemes copies these fields, and class
 * initialization guarantees they are all set before it reads them.
 */
package theme;

import B0.m0_2;
import B0.o0_2;

import I1.y_2;

import c1.O_2;
import c1.v_2;

public final class DefaultThemeValues {

    public static final PrimaryButtonStyle buttons;
    public static final ThemeColors defaultColors;
    public static final ThemeColors selectedColors;
    public static final StripeShapes shapes;
    public static final ThemeTypography typography;

    static {
        long baseColor = v_2.d;
        long translucentGray = O_2.c(863533184);
        long translucentGrayAlt = O_2.c(863533184);
        long contrastColor = v_2.b;
        long translucentBlack = O_2.d(2566914048L);
        long translucentDarkGray = O_2.d(2570861635L);
        long translucentBlackAlt = O_2.d(2566914048L);
        long accentBlue = O_2.d(4278221567L);
        long schemeColor = v_2.e;
        // The scheme is built before the color set because defaultButtonColors later takes its
        // background from defaultScheme.g().
        m0_2 defaultScheme = o0_2.d(accentBlue, 0L, 0L, baseColor, schemeColor, 0L, 0L, contrastColor, 2974);
        defaultColors = new ThemeColors(baseColor, translucentGray, translucentGrayAlt, contrastColor, translucentBlack, contrastColor, translucentDarkGray, translucentBlackAlt, defaultScheme);
        long selectedBase = v_2.c;
        long gray = O_2.d(4286085248L);
        long grayAlt = O_2.d(4286085248L);
        long translucentWhite = O_2.d(2583691263L);
        long faintWhite = O_2.c(1644167167);
        m0_2 selectedScheme = o0_2.c(O_2.d(4278219988L), 0L, 0L, O_2.d(4281216558L), schemeColor, 0L, 0L, baseColor, 2974);
        // The selected set puts baseColor in three slots, two of which hold contrastColor in the
        // default set.
        selectedColors = new ThemeColors(selectedBase, gray, grayAlt, baseColor, translucentWhite, baseColor, faintWhite, baseColor, selectedScheme);
        // Corner radius 6, border width 1 and selected border width 2, following the constructor's
        // parameter order.
        shapes = new StripeShapes(6.0F, 1.0F, 2.0F);
        int normalWeight = y_2.C.a;
        int mediumWeight = y_2.X.a;
        int boldWeight = y_2.Z.a;
        long size9 = Z6.f_2.J(9);
        long size12 = Z6.f_2.J(12);
        long size13 = Z6.f_2.J(13);
        long size14 = Z6.f_2.J(14);
        long size16 = Z6.f_2.J(16);
        long size20 = Z6.f_2.J(20);
        // Three weights, a scale of 1.0 and six sizes from 9 to 20 fill the leading slots; the
        // eight trailing slots are null.
        typography = new ThemeTypography(normalWeight, mediumWeight, boldWeight, 1.0F, size9, size12, size13, size14, size16, size20, null, null, null, null, null, null, null, null);
        long defaultButtonBackground = defaultScheme.g();
        long border = v_2.h;
        // Both button color sets share baseColor as the content color and v_2.h as the border, so
        // they differ only in background.
        PrimaryButtonColors defaultButtonColors = new PrimaryButtonColors(defaultButtonBackground, baseColor, border);
        long selectedButtonBackground = selectedScheme.g();
        PrimaryButtonColors selectedButtonColors = new PrimaryButtonColors(selectedButtonBackground, baseColor, border);
        // Corner radius 6 with border stroke width 0; the size-16 value is reused from the
        // typography.
        PrimaryButtonShape buttonShape = new PrimaryButtonShape(6.0F, 0.0F);
        PrimaryButtonTypography buttonTypography = new PrimaryButtonTypography(size16, null);
        buttons = new PrimaryButtonStyle(defaultButtonColors, selectedButtonColors, buttonShape, buttonTypography);
    }
}
