package app.deeplink2;

import android.net.Uri;


/**
 * Hands the uri unchanged to HomeRoute and adds no state of its own.
 */
public final class UriDestination extends HomeRoute {
    public UriDestination(Uri uri) {
        super(uri);
    }
}
