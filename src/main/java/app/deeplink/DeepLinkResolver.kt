package app.deeplink

import android.net.Uri
import app.deeplink2.AuthenticatedAccount
import app.deeplink2.AuthenticatedInvoice
import app.deeplink2.AuthenticatedNote
import app.deeplink2.DocumentsLink
import app.deeplink2.HomeRoute
import app.deeplink2.UnauthenticatedSignIn

/**
 * Maps an incoming [Uri] to its deep link route.
 *
 *  - The sign-in token path on a client portal host gives [UnauthenticatedSignIn].
 *  - Otherwise the `page` query parameter selects the route.
 */
internal object DeepLinkResolver {

  fun resolve(uri: Uri?): HomeRoute? {
    if (uri != null) {
      val host = uri.host
      // The alpha host must match exactly. The beta-portal.example host matches itself and
      // its subdomains.
      val isClientPortal = (host == "alpha-portal.example") || (host != null && (host == "beta-portal.example" || host.endsWith(".beta-portal.example")))
      if (isClientPortal) {
        val path = uri.path
        // A sign-in token path wins over the page parameter. It may appear anywhere in the path.
        if (path != null && path.contains("/client-portal-api/sign-in/token")) {
          return UnauthenticatedSignIn(uri)
        }
      }
    }
    return when {
      // A missing or unknown page value, or a non-client URI, gives null.
      uri != null && SerialKind.isClientUri(uri) -> when (uri.getQueryParameter("page")) {
        "appointments" -> AuthenticatedNote(uri)
        "documents" -> DocumentsLink(uri)
        "signIn" -> AuthenticatedAccount(uri)
        "expiredSignIn" -> AuthenticatedInvoice(uri)
        else -> null
      }
      else -> null
    }
  }
}
