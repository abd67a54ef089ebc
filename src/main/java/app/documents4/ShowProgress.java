/*
 * Immutable value holding one success flag, with equality, hash code and text all derived from
 * that flag alone.
 */
package app.documents4;

public final class ShowProgress implements ProgressState {
    public final boolean success;

    public ShowProgress(boolean success) {
        this.success = success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(obj instanceof ShowProgress)) {
            return false;
        }
        ShowProgress showProgress = (ShowProgress) obj;
        return success == showProgress.success;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: two instances with the same flag give the same hash.
        return Boolean.hashCode(success);
    }

    @Override
    public final String toString() {
        return "ShowProgress(success=" + success + ")";
    }
}
