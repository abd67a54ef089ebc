/*
 * Base Parcelable that chains a parent state. writeToParcel writes superState first and the Parcel
 * constructor reads it back first, so subclasses must call super before handling their own fields.
 */
package state;

import E5.g_2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Utility class for implementing a {@link android.os.Parcelable} that also has a reference to a
 * parent saved state object.
 */
public abstract class AbsSavedState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<AbsSavedState> CREATOR = new g_2(12);

    public final Parcelable superState;

    public AbsSavedState() {
        superState = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public AbsSavedState(Parcelable superState) {
        // A null superState is rejected; callers pass EMPTY_STATE to mean no parent.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, while the Parcel constructor turns a null read back into
        // EMPTY_STATE.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public AbsSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
