/*
 * A ConsentViewEffect carrying one long id; equality, hash and text form all depend only on that
 * id.
 */
package consent.ui;

public final class OpenBottomSheet extends ConsentViewEffect {

    public final long id;

    public OpenBottomSheet(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenBottomSheet)) {
            return false;
        }
        OpenBottomSheet other = (OpenBottomSheet) obj;
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: two effects with the same id give the same Long.hashCode.
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "OpenBottomSheet(id=" + this.id + ")";
    }
}
