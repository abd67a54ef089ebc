/*
 * Lists three image formats, each pairing the file suffixes that identify it with a matching
 * Bitmap.CompressFormat.
 */
package image;

import android.graphics.Bitmap;

import java.util.List;

import resources.ImageResourcesKt;

import collections.IndexUtils;

public enum ImageFormat {
    PNG(ImageResourcesKt.suffixesOf("png"), Bitmap.CompressFormat.PNG),
    WEBP(ImageResourcesKt.suffixesOf("webp"), Bitmap.CompressFormat.WEBP),
    /**
     * JPEG alone lists two suffixes, jpeg and jpg; PNG and WEBP each get theirs from suffixesOf
     * called with one name.
     */
    JPEG(IndexUtils.asList(new String[]{"jpeg", "jpg"}), Bitmap.CompressFormat.JPEG);

    public static final ImageFormatCompanion Companion = new ImageFormatCompanion();
    private final Bitmap.CompressFormat compressFormat;
    private final List<String> suffixes;

    ImageFormat(List list, Bitmap.CompressFormat compressFormat) {
        this.suffixes = list;
        this.compressFormat = compressFormat;
    }

    public final Bitmap.CompressFormat getCompressFormat() {
        return this.compressFormat;
    }

    /**
     * Returns the list given at construction, all lowercase names, so callers comparing suffixes
     * must handle letter case themselves.
     */
    public final List getSuffixes() {
        return this.suffixes;
    }
}
