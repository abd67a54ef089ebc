/*
 * Profile link that adds nothing beyond ProfileUriLink's reading of the uri.
 */
package app.deeplink2;

import android.net.Uri;

public final class ProfileHomeLink extends ProfileUriLink {
    public ProfileHomeLink(Uri uri) {
        super(uri);
    }
}
