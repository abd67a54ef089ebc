/*
 * Notice action asking for a bottom sheet identified by a numeric id. Two instances are equal
 * exactly when their ids match, and both hashing and the text form depend on the id alone.
 */
package app.notice;

public final class OpenBottomSheetAction implements NoticeAction {
    public final long id;

    public OpenBottomSheetAction(long j) {
        this.id = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenBottomSheetAction)) {
            return false;
        }
        return this.id == ((OpenBottomSheetAction) obj).id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "OpenBottomSheet(id=" + this.id + ")";
    }
}
