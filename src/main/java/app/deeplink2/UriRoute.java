package app.deeplink2;

import android.net.Uri;

import paymentui.PaymentUiUtils;

/**
 * Like UriDestination: passes the uri to PaymentUiUtils and keeps no extra state.
 */
public final class UriRoute extends PaymentUiUtils {
    public UriRoute(Uri uri) {
        super(uri);
    }
}
