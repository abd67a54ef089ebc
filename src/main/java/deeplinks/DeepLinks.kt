package deeplinks

import android.net.Uri
import app.deeplink.DeepLinkResolver
import app.deeplink2.DocumentsLink
import app.deeplink2.HomeRoute
import app.deeplink2.UnauthenticatedSignIn

/**
 * A link the app was opened with, as the routers tell them apart.
 */
interface DeepLink

/**
 * An emailed sign-in link; [signInToken] is the link's last path segment, or null when it has none.
 */
data class SignInDeepLink(val signInToken: String?) : DeepLink

/**
 * A client portal link that opens a page of the dashboard.
 */
data class DashboardDeepLink(val route: HomeRoute) : DeepLink

typealias DashboardPathDeepLink = DashboardDeepLink

typealias DashboardTargetDeepLink = DashboardDeepLink

typealias DashboardQueryDeepLink = DashboardDeepLink

/**
 * A link to one client profile; [hashedId] names the profile (the link's client_id).
 */
abstract class ProfileLink(uri: Uri?) {
    val hashedId: String? = uri?.getQueryParameter("client_id")
}

typealias ProfileDocumentsLink = DocumentsLink

/**
 * Tells the links the app handles apart by DeepLinkResolver's rules; a null or unknown URI gives
 * null.
 */
class DeepLinkParser {
    fun parse(uri: Uri?): DeepLink? = when (val route = DeepLinkResolver.resolve(uri)) {
        null -> null
        is UnauthenticatedSignIn -> SignInDeepLink(
            route.uri.path.orEmpty().substringAfter(SIGN_IN_TOKEN_PATH).trim('/').ifEmpty { null }
        )
        else -> DashboardDeepLink(route)
    }

    private companion object {
        const val SIGN_IN_TOKEN_PATH = "/client-portal-api/sign-in/token"
    }
}
