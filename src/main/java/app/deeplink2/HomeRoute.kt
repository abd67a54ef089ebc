package app.deeplink2

import android.net.Uri
import deeplinks.ProfileLink

/**
 * A client portal link, as app.deeplink.DeepLinkResolver tells them apart.
 */
abstract class HomeRoute(uri: Uri?) : ProfileLink(uri)

/** The sign-in token link e-mailed to the client. */
class UnauthenticatedSignIn(val uri: Uri) : HomeRoute(uri)

/** `page=appointments`: the profile's home, which the dashboard opens for the current profile. */
typealias AuthenticatedNote = ProfileHomeLink

/** `page=documents` */
class DocumentsLink(uri: Uri) : HomeRoute(uri)

/** `page=signIn` */
class AuthenticatedAccount(uri: Uri) : HomeRoute(uri)

/** `page=expiredSignIn` */
class AuthenticatedInvoice(uri: Uri) : HomeRoute(uri)
