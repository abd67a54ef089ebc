package app.deeplink2;

import android.net.Uri;

import paymentui.PaymentUiUtils;

/**
 * Hands the uri unchanged to PaymentUiUtils and adds no state of its own.
 */
public final class UriDestination extends PaymentUiUtils {
    public UriDestination(Uri uri) {
        super(uri);
    }
}
