/*
 * Base for Parcelable states that carry a single fixed integer set once at construction.
 */
package linkflow;

import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
    public final int value;

    public ParcelableState(int i) {
        this.value = i;
    }
}
