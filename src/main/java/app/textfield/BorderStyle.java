/*
 * Defines two fixed text-field looks, each pairing a height and corner radius with two packed
 * colors from CheckboxPalette. ClearIconContent reads getTrailingIconTint to color its clear icon.
 */
package app.textfield;

import theme.CheckboxPalette;

public enum BorderStyle {
    /**
     * Constructor order is height, cornerRadius, focusedColor, trailingIconTint. So
     * DEFAULT_GREEN_BORDER is 48 high with radius 2, and GRASS_BORDER is 56 high with radius 6;
     * the int literals widen to float.
     */
    DEFAULT_GREEN_BORDER(48, 2, CheckboxPalette.DEFAULT_GREEN_TINT, CheckboxPalette.DEFAULT_GREEN),
    GRASS_BORDER(56, 6, CheckboxPalette.GRASS_TINT, CheckboxPalette.GRASS);

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
    private final float cornerRadius;
    private final long focusedColor;
    private final float height;
    private final long trailingIconTint;

    private BorderStyle(float height, float cornerRadius, long focusedColor, long trailingIconTint) {
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.focusedColor = focusedColor;
        this.trailingIconTint = trailingIconTint;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final long getFocusedColor() {
        return this.focusedColor;
    }

    public final long getTrailingIconTint() {
        return this.trailingIconTint;
    }
}
