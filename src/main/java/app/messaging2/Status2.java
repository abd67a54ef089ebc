/*
 * Immutable pair of two booleans. Equality, hashing and the text form all depend on exactly these
 * two fields.
 */
package app.messaging2;

public final class Status2 {
    public final boolean isEnabled;
    public final boolean hasNew;

    public Status2(boolean isEnabled, boolean hasNew) {
        this.isEnabled = isEnabled;
        this.hasNew = hasNew;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object that is not a Status2, null included, is unequal. Matching types compare both
        // flags.
        if (!(other instanceof Status2)) {
            return false;
        }
        Status2 that = (Status2) other;
        return this.isEnabled == that.isEnabled && this.hasNew == that.hasNew;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(isEnabled) + hash(hasNew). For (true, false) that is 31 * 1231 + 1237
        // = 39398; for (false, true) it is 39578, so swapped flags hash differently.
        int result = Boolean.hashCode(this.isEnabled);
        return (result * 31) + Boolean.hashCode(this.hasNew);
    }

    @Override
    public final String toString() {
        // The text is labelled "Status", for example Status(isEnabled=true, hasNew=false).
        return "Status(isEnabled=" + this.isEnabled + ", hasNew=" + this.hasNew + ")";
    }
}
