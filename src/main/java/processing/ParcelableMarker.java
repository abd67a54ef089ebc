package processing;

import android.os.Parcelable;

/**
 * Parcelable base type adding no members; subclasses carry all the parceling.
 */
public abstract class ParcelableMarker implements Parcelable {
}
