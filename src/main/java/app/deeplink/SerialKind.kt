package app.deeplink

import android.net.Uri

/**
 * Which links belong to the client portal.
 */
internal object SerialKind {

    /**
     * A link on the alpha portal host or any beta portal host.
     */
    fun isClientUri(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return host == "alpha-portal.example" || host == "beta-portal.example" || host.endsWith(".beta-portal.example")
    }
}
