/*
 * Holds two border stroke widths and an l2_2 material value, with equality, hashing and text built
 * from them; the widths are compared and printed through e_2 helpers rather than as plain floats.
 */
package theme;

import B0.l2_2;

import P1.e_2;

public final class StripeComposeShapes {

    public final float borderStrokeWidth;
    public final float borderStrokeWidthSelected;
    public final l2_2 material;

    /**
     * All three values are stored as passed; nothing checks the material for null.
     */
    public StripeComposeShapes(float borderStrokeWidth, float borderStrokeWidthSelected, l2_2 material) {
        this.borderStrokeWidth = borderStrokeWidth;
        this.borderStrokeWidthSelected = borderStrokeWidthSelected;
        this.material = material;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StripeComposeShapes)) {
            return false;
        }
        StripeComposeShapes stripeComposeShapes = (StripeComposeShapes) obj;
        if (!e_2.a(this.borderStrokeWidth, stripeComposeShapes.borderStrokeWidth)) {
            return false;
        }
        if (!e_2.a(this.borderStrokeWidthSelected, stripeComposeShapes.borderStrokeWidthSelected)) {
            return false;
        }
        // A null material throws NullPointerException here and again in hashCode.
        if (!this.material.equals(stripeComposeShapes.material)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The border width's hash times 31 goes to the helper together with the selected width,
        // and the material's hash is added on top.
        return this.material.hashCode() + c0.a_2.b(Float.hashCode(this.borderStrokeWidth) * 31, this.borderStrokeWidthSelected, 31);
    }

    public String toString() {
        // Widths appear in e_2's text form, not Float.toString.
        String width = e_2.b(this.borderStrokeWidth);
        String selectedWidth = e_2.b(this.borderStrokeWidthSelected);
        return "StripeComposeShapes(borderStrokeWidth=" + width + ", borderStrokeWidthSelected=" + selectedWidth + ", material=" + this.material + ")";
    }
}
