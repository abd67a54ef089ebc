/*
 * Builds a table from ImageType ordinals to case numbers 1 to 3 for switching on image types.
 */
package app.scan;

import imaging.ImageType;

public abstract class ScanFormatMapping {
    public static final int[] $SwitchMap$imaging$ImageType;

    // Maps each ImageType ordinal to its switch case index.
    static {
        // Sized to the current number of ImageType constants; any ordinal left unset stays 0.
        int[] ordinals = new int[ImageType.values().length];
        try {
            ordinals[ImageType.HEIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageType.JPEG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageType.WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$imaging$ImageType = ordinals;
    }
}
