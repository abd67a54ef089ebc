/*
 * Value class holding one frame count, with equality, hashing and text output based only on that
 * count.
 */
package app.scan;

import app.ui.compose.ComposeHelpers;

public final class ScanConfig {
    public final int strictModeFrameCount;

    public ScanConfig(int strictModeFrameCount) {
        this.strictModeFrameCount = strictModeFrameCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanConfig)) {
            return false;
        }
        // Two configs are equal exactly when their counts match, which keeps this consistent with
        // hashCode.
        return this.strictModeFrameCount == ((ScanConfig) obj).strictModeFrameCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.strictModeFrameCount);
    }

    @Override
    public final String toString() {
        int frameCount = this.strictModeFrameCount;
        StringBuilder sb = new StringBuilder("ScanConfig(strictModeFrameCount=");
        // The text is built from the prefix, the count and a closing parenthesis.
        return ComposeHelpers.appendIntAndSuffix(sb, frameCount, ")");
    }
}
