/*
 * Another ProfileUriLink subtype; it only passes the uri to the parent.
 */
package app.deeplink2;

import android.net.Uri;

public final class ProfileSessionLink extends ProfileUriLink {
    public ProfileSessionLink(Uri uri) {
        super(uri);
    }
}
