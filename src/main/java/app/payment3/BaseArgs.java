/*
 * Abstract Parcelable base with no members of its own; subclasses supply all the Parcelable
 * methods.
 */
package app.payment3;

import android.os.Parcelable;

public abstract class BaseArgs implements Parcelable {
}
