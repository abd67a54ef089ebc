/*
 * Color helpers that scale or blend alpha, test brightness and resolve theme attributes to colors.
 * Theme lookups prefer a referenced color resource and fall back to the attribute's raw data when
 * no resource id is set.
 */
package app.ui.color;

import app.ui.graphics.ColorMath;
import app.ui.res.ColorResources;
import app.ui.theme.ThemeAttrs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ColorUtils {

    /**
     * Uses integer math, so the result is truncated: alpha 200 with multiplier 128 gives 25600 /
     * 255 = 100. A multiplier of 255 keeps the alpha as it is.
     */
    public static int withAlphaScaled(int color, int alphaMultiplier) {
        int scaled = Color.alpha(color) * alphaMultiplier / 255;
        return ColorMath.setAlpha(color, scaled);
    }

    /**
     * Resolve theme color with fallback to a color value.
     *
     * @param context The context
     * @param attrResId The theme attribute ID
     * @param fallbackColor The fallback color if attribute not found
     * @return The resolved color value
     */
    public static int resolveThemeColor(Context context, int attrResId, int fallbackColor) {
        // The fallback is returned only when no color was produced, which covers
        // ThemeAttrs.resolve returning null.
        TypedValue typedValue = ThemeAttrs.resolve(context, attrResId);
        Integer color = null;
        int colorResId;
        if (typedValue != null) {
            // A nonzero resourceId means the attribute references a color resource, which is read
            // through ColorResources; otherwise typedValue.data is taken as the color.
            colorResId = typedValue.resourceId != 0 ? typedValue.resourceId : 0;
            if (colorResId != 0) {
                Context themedContext = context;
                color = ColorResources.getColor(themedContext, colorResId);
            } else {
                color = typedValue.data;
            }
        }
        if (color != null) {
            return color;
        } else {
            return fallbackColor;
        }
    }

    public static int getThemeColorFromView(View view, int attrResId) {
        Context context = view.getContext();
        // getCanonicalName returns null for anonymous and local classes, so callerClass can be
        // null.
        String callerClass = view.getClass().getCanonicalName();
        TypedValue typedValue = ThemeAttrs.resolveByName(attrResId, view.getContext(), callerClass);

        // A resource id takes priority over the raw data, as in resolveThemeColor, but there is no
        // fallback here.
        int colorResId = typedValue.resourceId;
        if (colorResId != 0) {
            return ColorResources.getColor(context, colorResId);
        } else {
            return typedValue.data;
        }
    }

    public static boolean isLightColor(int color) {
        // A value of 0, which is fully transparent black, returns false before luminance is
        // computed.
        if (color == 0) return false;
        return ColorMath.luminance(color) > 0.5;
    }

    public static int blendWithAlpha(int color, float alpha, int background) {
        // Only the color's alpha is scaled: 255 times 0.4 rounds to 102.
        final int src = ColorMath.setAlpha(color, Math.round(Color.alpha(color) * alpha));
        // The alpha-scaled color is then composited over background by ColorMath.composite.
        return ColorMath.composite(src, background);
    }
}
