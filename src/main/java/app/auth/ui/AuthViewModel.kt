/*
 * Holds the state of the auth flow. On construction it builds the authorization url from the
 * resolved request and publishes it as the initial state. Later urls from the web view are handled
 * on its coroutine scope, and their results flow back through the same state flow.
 */
package app.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.oauth.AuthResolver
import app.auth3.AuthHandlerDeps
import app.auth3.UserRepositoryDeps
import app.uri.appendOptionalQueryParameter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class AuthViewModel(
    internal val authResolver: AuthResolver,
    internal val loadClinicianInfoUseCase: UserRepositoryDeps,
    internal val handleOAuthResponse: AuthHandlerDeps
) : ViewModel() {
    /**
     * This is lazy, but the state flow's initializer reads it, so the request is resolved as soon
     * as the view model is built.
     */
    internal val authRequest by lazy { authResolver.getAuthRequest() }

    internal val authChannel = MutableStateFlow<AuthState>(InitialAuthState(authRequest.configuration.authorizationEndpoint
        .buildUpon()
        .appendQueryParameter(
            "redirect_uri",
            authRequest.redirectUri.toString()
        )
        .appendQueryParameter("client_id", authRequest.clientId)
        .appendQueryParameter("response_type", authRequest.responseType)
        .appendOptionalQueryParameter("display", authRequest.display)
        .appendOptionalQueryParameter("login_hint", authRequest.loginHint)
        .appendOptionalQueryParameter("prompt", authRequest.prompt)
        .appendOptionalQueryParameter("ui_locales", authRequest.uiLocales)
        .appendOptionalQueryParameter("state", authRequest.state)
        .appendOptionalQueryParameter("nonce", authRequest.nonce)
        .appendOptionalQueryParameter("scope", authRequest.scope)
        .appendOptionalQueryParameter("response_mode", authRequest.responseMode)
        .apply {
            // The PKCE challenge and its method are added only when the request carries a code
            // verifier.
            if (authRequest.codeVerifier != null) {
                appendQueryParameter(
                    "code_challenge",
                    authRequest.codeVerifierChallenge
                )
                appendQueryParameter(
                    "code_challenge_method",
                    authRequest.codeVerifierChallengeMethod
                )
            }
        }
        .appendOptionalQueryParameter("claims", authRequest.claims)
        .appendOptionalQueryParameter("claims_locales", authRequest.claimsLocales)
        .run {
            // Extra parameters go last and are appended rather than replaced, so a key already set
            // above appears twice, e.g. client_id=a&...&client_id=b.
            for ((key, value) in authRequest.additionalParameters) {
                appendQueryParameter(key, value)
            }
            build().toString()
        })
    )

    /** Handles a url the sign-in page asks for (the oauth callback included), on the view model's scope. */
    fun fetchAuth(url: String) {
        // Runs on viewModelScope, so handling stops when the view model is cleared.
        viewModelScope.launch { handleUrl(url) }
    }

    /** The same, suspending, for callers that launch it themselves. */
    suspend fun handleUrl(url: String) = AuthUrlHandler(url, this).handle()
}
