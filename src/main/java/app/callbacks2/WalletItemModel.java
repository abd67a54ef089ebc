/*
 * Declares an abstract Parcelable base type with no members of its own.
 */
package app.callbacks2;

import android.os.Parcelable;

public abstract class WalletItemModel implements Parcelable {
}
