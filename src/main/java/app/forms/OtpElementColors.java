/*
 * Value holder for two colors stored as longs. Equality goes through ColorAlpha.colorEquals for
 * each color, and text output goes through ColorAlpha.colorToString.
 */
package app.forms;

import colors.ColorAlpha;

import app.realm.support.RealmHelpers;

/** Selected-border and placeholder colors of the OTP element. */
public final class OtpElementColors {
    public final long border;

    public final long placeholder;

    public OtpElementColors(long border, long placeholder) {
        this.border = border;
        this.placeholder = placeholder;
    }

    @Override
    public final String toString() {
        // toString labels the border color as selectedBorder.
        return RealmHelpers.concat("OTPElementColors(selectedBorder=", ColorAlpha.colorToString(border), ", placeholder=", ColorAlpha.colorToString(placeholder), ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OtpElementColors)) return false;
        OtpElementColors other = (OtpElementColors) obj;
        return ColorAlpha.colorEquals(border, other.border)
                && ColorAlpha.colorEquals(placeholder, other.placeholder);
    }

    @Override
    public final int hashCode() {
        int seed = ColorAlpha.hashSeed;
        // Hash combines the raw longs as Long.hashCode(border) * 31 + Long.hashCode(placeholder).
        int result = Long.hashCode(border) * 31;
        return Long.hashCode(placeholder) + result;
    }
}
