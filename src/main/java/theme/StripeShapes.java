/*
 * Immutable corner radius and two border stroke widths, with a copy helper that takes a new radius
 * and optionally a new border width, plus field-wise equality, hashing and text.
 */
package theme;

public final class StripeShapes {

    public final float borderStrokeWidth;
    public final float borderStrokeWidthSelected;
    public final float cornerRadius;

    public StripeShapes(float cornerRadius, float borderStrokeWidth, float borderStrokeWidthSelected) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
        this.borderStrokeWidthSelected = borderStrokeWidthSelected;
    }

    // bit 2 of mask keeps the current border width instead of the given one
    public static StripeShapes copy(StripeShapes shapes, float cornerRadius, float borderStrokeWidth, int mask) {
        // Corner radius always comes from the argument and the selected width is always kept; a
        // copy of (6, 1, 2) with radius 4, width 3 and mask 2 gives (4, 1, 2), while mask 0 gives
        // (4, 3, 2).
        float width = (mask & 2) != 0 ? shapes.borderStrokeWidth : borderStrokeWidth;
        // This reads shapes on every call, so a null shapes throws NullPointerException whatever
        // the mask.
        float selectedWidth = shapes.borderStrokeWidthSelected;
        return new StripeShapes(cornerRadius, width, selectedWidth);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StripeShapes)) {
            return false;
        }
        StripeShapes stripeShapes = (StripeShapes) obj;
        // Float.compare on each field, so NaN fields compare equal and 0.0 differs from -0.0.
        if (Float.compare(this.cornerRadius, stripeShapes.cornerRadius) != 0) {
            return false;
        }
        if (Float.compare(this.borderStrokeWidth, stripeShapes.borderStrokeWidth) != 0) {
            return false;
        }
        if (Float.compare(this.borderStrokeWidthSelected, stripeShapes.borderStrokeWidthSelected) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Corner radius hash times 31 goes to the helper with the border width, then the selected
        // width's hash is added.
        return Float.hashCode(this.borderStrokeWidthSelected) + c0.a_2.b(Float.hashCode(this.cornerRadius) * 31, this.borderStrokeWidth, 31);
    }

    public String toString() {
        return "StripeShapes(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ", borderStrokeWidthSelected=" + this.borderStrokeWidthSelected + ")";
    }
}
