/*
 * Builds an array indexed by Bitmap.CompressFormat ordinal for switch dispatch: JPEG 1, PNG 2,
 * WEBP 3.
 */
package image;

import android.graphics.Bitmap;

// Maps compress formats to switch case indices.
public abstract class BitmapFormatMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        // Formats not assigned below stay 0 and reach a switch's default branch.
        int[] mapping = new int[Bitmap.CompressFormat.values().length];
        // Swallowing NoSuchFieldError leaves an absent constant's slot at 0 rather than breaking
        // class initialization.
        try {
            mapping[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Bitmap.CompressFormat.WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Bitmap$CompressFormat = mapping;
    }
}
