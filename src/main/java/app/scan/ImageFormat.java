/*
 * Enum of three image formats, each paired with the lowercase string that getValue returns.
 */
package app.scan;

public enum ImageFormat {
    HEIC("heic"),
    JPEG("jpeg"),
    WEBP("webp");

    private final String string;

    public static final ImageFormatCompanion Companion = new ImageFormatCompanion();

    ImageFormat(String string) {
        this.string = string;
    }

    public final String getValue() {
        return string;
    }
}
