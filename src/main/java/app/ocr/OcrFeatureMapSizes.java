/*
 * Fixed record of OCR feature-map sizes, two layers of 38 by 24 and 19 by 12, as toString reports.
 * It has no fields, so every instance equals every other, and hashCode mixes the four constants
 * through StringFormatter.hashStep, giving all instances one shared hash.
 */
package app.ocr;

import hashing.StringFormatter;

public final class OcrFeatureMapSizes {
    @Override
    public final boolean equals(Object other) {
        // Only the type of other matters; there is no state to compare.
        if (this == other) {
            return true;
        } else if (!(other instanceof OcrFeatureMapSizes)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int hash = StringFormatter.hashStep(19, StringFormatter.hashStep(24, Integer.hashCode(38) * 31, 31), 31);
        return Integer.hashCode(12) + hash;
    }

    @Override
    public final String toString() {
        return "OcrFeatureMapSizes(layerOneWidth=38, layerOneHeight=24, layerTwoWidth=19, layerTwoHeight=12)";
    }
}
