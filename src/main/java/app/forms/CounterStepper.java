package app.forms;

import androidx.compose.ui.text.input.OffsetMapping;

/**
 * Mode 1 maps a one-character prefix. Other modes map one separator after the third character, up
 * to six original characters.
 */
public final class CounterStepper implements OffsetMapping {

    public final int mode;

    public CounterStepper(int n) {
        mode = n;
    }

    @Override
    public int originalToTransformed(int i) {
        switch (mode) {
            case 1:
                // One character precedes the text
                return i + 1;
            default:
                // Offsets after the third character shift by one; the result is capped at 7
                if (i > 2) {
                    if (i <= 5) {
                        // Example: original 3 becomes 4 and 5 becomes 6, and transformedToOriginal
                        // maps both back.
                        i = i + 1;
                    } else {
                        i = 7;
                    }
                }
                return i;
        }
    }

    /** Reports whether the Google Places SDK is on the classpath. */
    public boolean isPlacesSdkAvailable() {
        // Any Exception thrown by the lookup, not only ClassNotFoundException, is read as absent.
        boolean z = false;
        try {
            Class.forName("com.google.android.libraries.places.api.Places");
            z = true;
        } catch (Exception e) {}
        return z;
    }

    @Override
    public int transformedToOriginal(int i) {
        switch (mode) {
            case 1:
                // Removes the leading character, never going below 0
                return Math.max(i - 1, 0);
            default:
                // Offsets after the fourth character shift back by one; the result is capped at 6
                if (i > 3) {
                    if (i <= 6) {
                        i = i - 1;
                    } else {
                        i = 6;
                    }
                }
                return i;
        }
    }
}
