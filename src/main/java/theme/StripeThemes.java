/*
 * Exposes the theme values as reassignable statics seeded from DefaultThemeValues; first use of
 * this class forces DefaultThemeValues to initialize before any field is read.
 */
package theme;

public abstract class StripeThemes {

    public static PrimaryButtonStyle buttons;
    public static ThemeColors defaultColors;
    public static ThemeColors selectedColors;
    public static StripeShapes shapes;
    public static ThemeTypography typography;

    static {
        ThemeColors initialColors = DefaultThemeValues.defaultColors;
        // Reassigning these fields later replaces only these references; the final fields of
        // DefaultThemeValues keep the original objects.
        selectedColors = DefaultThemeValues.selectedColors;
        defaultColors = DefaultThemeValues.defaultColors;
        shapes = DefaultThemeValues.shapes;
        typography = DefaultThemeValues.typography;
        buttons = DefaultThemeValues.buttons;
    }
}
