/*
 * Immutable corner radius and border stroke width for the primary button, compared, hashed and
 * printed field by field.
 */
package theme;

public final class PrimaryButtonShape {

    public final float borderStrokeWidth;
    public final float cornerRadius;

    /**
     * Argument order is corner radius then border width, so (6.0F, 0.0F) gives radius 6 and no
     * border stroke.
     */
    public PrimaryButtonShape(float cornerRadius, float borderStrokeWidth) {
        this.cornerRadius = cornerRadius;
        this.borderStrokeWidth = borderStrokeWidth;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryButtonShape)) {
            return false;
        }
        PrimaryButtonShape primaryButtonShape = (PrimaryButtonShape) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.cornerRadius, primaryButtonShape.cornerRadius) != 0) {
            return false;
        }
        if (Float.compare(this.borderStrokeWidth, primaryButtonShape.borderStrokeWidth) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Corner radius hash times 31 plus border width hash, so shapes that are equal by
        // Float.compare also hash alike.
        return Float.hashCode(this.borderStrokeWidth) + (Float.hashCode(this.cornerRadius) * 31);
    }

    public String toString() {
        return "PrimaryButtonShape(cornerRadius=" + this.cornerRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ")";
    }
}
