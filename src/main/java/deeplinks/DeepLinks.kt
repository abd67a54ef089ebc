package deeplinks

import android.net.Uri

/**
 * A link the app was opened with, as the routers tell them apart.
 */
interface DeepLink

/**
 * An emailed sign-in link; [signInToken] is the link's last path segment, or null when it has none.
 */
data class SignInDeepLink(val signInToken: String?) : DeepLink

/**
 * Tells the links the app handles apart; a null or unknown URI gives null.
 */
class DeepLinkParser {

    fun parse(uri: Uri?): DeepLink? {
        val path = uri?.path ?: return null
        if (path.contains(SIGN_IN_TOKEN_PATH)) {
            return SignInDeepLink(path.substringAfter(SIGN_IN_TOKEN_PATH).trim('/').ifEmpty { null })
        }
        return null
    }

    private companion object {
        const val SIGN_IN_TOKEN_PATH = "/client-portal-api/sign-in/token"
    }
}
