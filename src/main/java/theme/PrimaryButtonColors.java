/*
 * Value holder for a button's background, content and border colors kept as long values, with
 * equality, hashing and text that go through v_2 helpers instead of the raw numbers.
 */
package theme;

import c1.v_2;

public final class PrimaryButtonColors {

    public final long background;
    public final long border;
    public final long onBackground;

    /**
     * Parameters run background, onBackground, border, unlike the field order; DefaultThemeValues
     * passes a scheme color, then baseColor, then v_2.h.
     */
    public PrimaryButtonColors(long background, long onBackground, long border) {
        this.background = background;
        this.onBackground = onBackground;
        this.border = border;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryButtonColors)) {
            return false;
        }
        PrimaryButtonColors other = (PrimaryButtonColors) obj;
        long otherBackground = other.background;
        // Each field is compared through v_2.c rather than ==, in the order background,
        // onBackground, border, and the first mismatch returns false.
        if (!v_2.c(this.background, otherBackground)) {
            return false;
        }
        if (!v_2.c(this.onBackground, other.onBackground)) {
            return false;
        }
        if (!v_2.c(this.border, other.border)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int unused = v_2.j;
        // Background's hash times 31 seeds the helper together with onBackground, and border's
        // hash is added last.
        return Long.hashCode(this.border) + c0.a_2.g(this.onBackground, Long.hashCode(this.background) * 31, 31);
    }

    public String toString() {
        String p = v_2.i(this.background);
        String s = v_2.i(this.onBackground);
        String u = v_2.i(this.border);
        return "PrimaryButtonColors(background=" + p + ", onBackground=" + s + ", border=" + u + ")";
    }
}
