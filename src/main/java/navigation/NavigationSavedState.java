/*
 * Saved state that adds one Bundle after the parent state. The Parcel constructor reads the parent
 * first and then the Bundle, and writeToParcel writes them in the same order, which must stay
 * matched.
 */
package navigation;

import E5.g_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import state.AbsSavedState;

public final class NavigationSavedState extends AbsSavedState {

    public static final Creator<NavigationSavedState> CREATOR = new g_2(13);
    public Bundle bundle;

    public NavigationSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        bundle = source.readBundle(loader);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBundle(bundle);
    }

    public NavigationSavedState(Parcelable superState) {
        super(superState);
    }
}
