package utils

import android.net.Uri
import app.deeplink.DeepLinkResolver

/**
 * True when [uri] is a client portal link the app opens.
 */
fun isDeepLink(uri: Uri?): Boolean = DeepLinkResolver.resolve(uri) != null
