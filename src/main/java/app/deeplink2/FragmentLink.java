/*
 * Home route that also keeps the uri's fragment, or null when the uri is null or has none.
 */
package app.deeplink2;

import android.net.Uri;

public final class FragmentLink extends HomeRoute {
    public final String fragment;

    public FragmentLink(Uri uri) {
        super(uri);
        this.fragment = uri != null ? uri.getFragment() : null;
    }
}
