/*
 * Abstract Parcelable that requires each subclass to return an AuthenticatedAccount from
 * getConfig.
 */
package app.payment3;

import android.os.Parcelable;

public abstract class ConfigHolder implements Parcelable {
    public abstract AuthenticatedAccount getConfig();
}
