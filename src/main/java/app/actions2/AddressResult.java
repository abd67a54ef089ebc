/*
 * Parcelable base for address results, each reporting an integer kind.
 */
package app.actions2;

import android.os.Parcelable;

public abstract class AddressResult implements Parcelable {
    public abstract int getKind();
}
