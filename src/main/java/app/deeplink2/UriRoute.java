package app.deeplink2;

import android.net.Uri;


/**
 * Like UriDestination: passes the uri to HomeRoute and keeps no extra state.
 */
public final class UriRoute extends HomeRoute {
    public UriRoute(Uri uri) {
        super(uri);
    }
}
