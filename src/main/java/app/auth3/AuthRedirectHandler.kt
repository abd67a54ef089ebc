/*
 * Processes an OAuth redirect URL inside a callback flow. If the URL contains the app's callback
 * address, it is parsed into an AppAuth authorization response or exception, and the state is
 * checked against the original request. A successful response leads to a token request sent
 * through the resolver's AuthorizationService. AuthResultCallback, built from the deps and the
 * producer scope, receives either an AuthState updated by the token result or null with the
 * exception. The response or error passes through an Intent's extras and is deserialized back.
 * Unless an exception is thrown, the function then suspends in awaitClose until the collector
 * cancels.
 */
package app.auth3

import android.net.Uri
import android.text.TextUtils
import app.resources.ResourceResult
import java.util.Collections
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenRequest
import net.openid.appauth.internal.Logger
import org.json.JSONException
import org.json.JSONObject

suspend fun handleRedirect(
    scope: ProducerScope<ResourceResult>,
    receiver: AuthHandlerDeps,
    request: String,
    authRequest: AuthorizationRequest,
) {
    // Both sides are lowercased so matching ignores case; any other request skips to the final
    // awaitClose call.
    if (request.lowercase().contains("telehealth://mobile-oauth-callback".lowercase())) {
        val resolver = receiver.authResolver
        val resultCallback = AuthResultCallback(
            receiver,
            scope,
        )

        // The full redirect string is parsed, so its query carries either the code and state or
        // the error fields.
        val responseUri = Uri.parse(request)

        // Turn the redirect into an intent carrying either the response or the error
        val intent = if (responseUri.queryParameterNames.contains("error")) {
            // A redirect with an error parameter, such as ?error=access_denied, becomes an
            // exception intent and is never built into a response.
            AuthorizationException.fromOAuthRedirect(responseUri).toIntent()
        } else {
            // Building against authRequest ties the response to the issued request, whose
            // configuration, client id, redirect URI, code verifier and nonce are read below.
            val builder = AuthorizationResponse.Builder(authRequest)
            builder.fromUri(responseUri)
            val response = builder.build()
            val responseState = response.state
            val expectedState = authRequest.state
            // With no expected state, the response must also carry none; otherwise both must be
            // equal. A mismatch yields STATE_MISMATCH instead of the response.
            if (expectedState == null && responseState != null || expectedState != null && expectedState != responseState) {
                AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
            } else {
                response.toIntent()
            }
        }

        // Reads the response back from the JSON extra; malformed JSON is rethrown as
        // IllegalArgumentException.
        val authResponse = if (intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                val responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse")

                AuthorizationResponse.jsonDeserialize(JSONObject(responseJson!!))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        } else {
            null
        }

        // The exception JSON must be non-empty before parsing; malformed data is rethrown as
        // IllegalArgumentException.
        val authException = if (intent.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                val exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException")

                Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty")
                AuthorizationException.fromJson(JSONObject(exceptionJson!!))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed exception data", e)
            }
        } else {
            null
        }

        // With a recovered response the code is exchanged; otherwise resultCallback gets no state
        // and whatever exception was read, possibly null.
        if (authResponse != null) {
            // The client secret is sent with HTTP Basic authentication on the token request.
            val clientAuth = ClientSecretBasic("YOUR_CLIENT_SECRET")

            // No extra exchange parameters are sent; the empty map still passes the null check and
            // is wrapped as unmodifiable below.
            val extraParams = Collections.emptyMap<String, String>()
            Preconditions.checkNotNull(extraParams, "additionalExchangeParameters cannot be null")
            // Only a response that carries an authorization code can be exchanged; without one an
            // IllegalStateException is thrown.
            if (authResponse.authorizationCode != null) {
                val issuedRequest = authResponse.request
                val serviceConfig = issuedRequest.configuration
                val clientId = issuedRequest.clientId
       
                // Validates the issued request before building: the client id must be non-empty, a
                // redirect URI that is set must have a scheme, a code verifier that is set must be
                // well-formed, and the code must be non-empty.
                Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty")
                Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty")
                val redirectUri = issuedRequest.redirectUri
       
                if (redirectUri != null) {
                    Preconditions.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
                }
       
                val codeVerifier = issuedRequest.codeVerifier
       
                if (codeVerifier != null) {
                    CodeVerifierUtil.checkCodeVerifier(codeVerifier)
                }
       
                Preconditions.checkNullOrNotEmpty(authResponse.authorizationCode, "authorization code must not be empty")
       
                val checkedParams = extraParams
                val nonce = issuedRequest.nonce
                // An empty nonce becomes null, so no empty nonce goes into the token request.
                val checkedNonce = if (TextUtils.isEmpty(nonce)) null else nonce
                
                // The code exchange needs a redirect URI; a request without one fails here, after
                // the earlier checks have passed.
                if (redirectUri == null)
                    throw IllegalStateException("no redirect URI specified on token request for code exchange")
                
                val additionalParams = Collections.unmodifiableMap(checkedParams)
                val tokenRequest = TokenRequest.Builder(serviceConfig, clientId).setNonce(checkedNonce)
                    .setGrantType("authorization_code")
                    .setRedirectUri(redirectUri)
                    .setAuthorizationCode(authResponse.authorizationCode)
                    .setCodeVerifier(codeVerifier)
                    .setAdditionalParameters(additionalParams)
                    .build()
                // The token callback builds a fresh AuthState from the authorization response and
                // exception, applies the token response or error, and passes the state and error
                // to resultCallback.
                val tokenCallback = AuthorizationService.TokenResponseCallback { tokenResponse, ex ->
                    resultCallback(AuthState(authResponse, authException).apply { update(tokenResponse, ex) }, ex) }
                // performTokenRequest returns without waiting for the result; this function goes
                // on to awaitClose, and the callback fires later.
                val authService = resolver.authService
                Logger.debug("Initiating code exchange request to %s", serviceConfig.tokenEndpoint)
                // Exchange the authorization code for tokens in the background
                authService.performTokenRequest(
                    tokenRequest,
                    clientAuth,
                    tokenCallback,
                )
            } else {
                throw IllegalStateException("authorizationCode not available for exchange request")
            }
        } else {
            // An error redirect or a state mismatch arrives here with authException set.
            resultCallback.invoke(null, authException)
        }
    }
    // Keep the flow open until the collector cancels it
    scope.awaitClose()
}
