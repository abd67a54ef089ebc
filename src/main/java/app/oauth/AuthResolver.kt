package app.oauth

import android.content.Context
import android.net.Uri
import app.prefs.LocalPreferences
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.connectivity.ConnectionBuilder

/**
 * The telehealth server's OAuth 2.0 sign-in (authorization code with PKCE): its authorization and
 * token endpoints under the telehealth preferences' apiEndpoint, the request the sign-in page is
 * opened with, and the AppAuth service that exchanges the code.
 */
class AuthResolver(
    private val context: Context,
    private val preferences: LocalPreferences,
) {
    /** AppAuth's service, talking to the endpoints over the connections [EndpointConnections] opens. */
    val authService: AuthorizationService by lazy {
        AuthorizationService(
            context,
            AppAuthConfiguration.Builder().setConnectionBuilder(EndpointConnections).build(),
        )
    }

    /** A new request (fresh state, nonce and PKCE code verifier) for the app, by its package name. */
    fun getAuthRequest(): AuthorizationRequest {
        val api = Uri.parse(preferences.apiEndpoint)
        val configuration = AuthorizationServiceConfiguration(
            api.buildUpon().appendEncodedPath("oauth/authorize").build(),
            api.buildUpon().appendEncodedPath("oauth/token").build(),
        )
        return AuthorizationRequest.Builder(
            configuration,
            context.packageName,
            ResponseTypeValues.CODE,
            Uri.parse(REDIRECT_URI),
        ).build()
    }

    /**
     * Opens the token endpoint's connection in the scheme the endpoint is configured with (AppAuth's
     * default builder takes https alone; a local or staging telehealth server may be plain http).
     */
    private object EndpointConnections : ConnectionBuilder {
        override fun openConnection(uri: Uri): HttpURLConnection =
            (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
                connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
                readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
                instanceFollowRedirects = false
            }
    }

    companion object {
        const val REDIRECT_URI = "telehealth://mobile-oauth-callback"
    }
}
