/*
 * Base for profile links that takes profileId from the uri's profile_id query parameter; profileId
 * is null when the uri is null or lacks that parameter.
 */
package app.deeplink2;

import android.net.Uri;


public abstract class ProfileUriLink extends HomeRoute {
    public final String profileId;

    public ProfileUriLink(Uri uri) {
        super(uri);
        if (uri != null) {
            uri.getQueryParameter("client_id");
        }
        this.profileId = uri != null ? uri.getQueryParameter("profile_id") : null;
    }
}
