package processing;

import android.os.Parcelable;

/**
 * Parcelable base type that requires every subclass to supply a text label.
 */
public abstract class ParcelableBase implements Parcelable {

    public abstract String label();
}
