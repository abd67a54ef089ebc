package app.auth3

import android.net.Uri
import android.text.TextUtils
import app.auth.BasicAuthCredentials
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

suspend fun handleRedirect(
    scope: ej.D_2,
    receiver: AuthHandlerDeps,
    request: String,
    authRequest: xj.h_2,
) {
    // Both sides are lowercased so matching ignores case; any other request skips to the final
    // Nj.d_2.l call.
    if (Yi.w_2.F0(request.lowercase(), "telehealth://mobile-oauth-callback".lowercase(), false)) {
        val resolver = receiver.authResolver
        val resultCallback = sh.a_2(
            1,
            receiver,
            scope,
        )

        val responseUri = Uri.parse(request)

        // Turn the redirect into an intent carrying either the response or the error
        val intent = if (responseUri.queryParameterNames.contains("error")) {
            xj.f_2.f(responseUri).h()
        } else {
            val builder = Ii.m_2(authRequest)
            builder.c(responseUri)
            // Read only after builder.c has parsed the response URI, so it holds the returned
            // state.
            val responseState = builder.b as String?
            val response = xj.i_2(
                builder.a as xj.h_2,
                responseState,
                builder.c as String?,
                builder.d as String?,
                builder.e as String?,
                builder.f as Long?,
                builder.g as String?,
                builder.h as String?,
                Collections.unmodifiableMap(builder.i as Map<*, *>),
            )
            val expectedState = authRequest.j
            // With no expected state, the response must also carry none; otherwise both must be
            // equal. A mismatch yields xj.c_2.c instead of the response.
            if (expectedState == null && responseState != null || expectedState != null && expectedState != responseState) {
                xj.c_2.c.h()
            } else {
                response.b0()
            }
        }

        // Each extra is parsed on its own; malformed JSON surfaces as IllegalArgumentException,
        // not JSONException.
        val authResponse = if (intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                val responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse")

                // Throws NullPointerException if the extra exists but holds null.
                xj.i_2.e0(JSONObject(responseJson!!))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        } else {
            null
        }

        val authException = if (intent.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                val exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException")

                li.b_2.e(exceptionJson, "jsonStr cannot be null or empty")
                xj.f_2.e(JSONObject(exceptionJson!!))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed exception data", e)
            }
        } else {
            null
        }

        if (authResponse != null) {
            val clientAuth = BasicAuthCredentials()

            clientAuth.clientSecret = "YOUR_CLIENT_SECRET"
            val extraParams = Collections.emptyMap<Any, Any>()
            li.b_2.f(extraParams, "additionalExchangeParameters cannot be null")
            // Only a response carrying an authorization code is exchanged; without one this throws
            // IllegalStateException.
            if (authResponse.d != null) {
                val issuedRequest = authResponse.a
                val serviceConfig = issuedRequest.a
                val clientId = issuedRequest.b
       
                li.b_2.e(clientId, "clientId cannot be null or empty")
                li.b_2.e("authorization_code", "grantType cannot be null or empty")
                val redirectUri = issuedRequest.h
       
                if (redirectUri != null) {
                    // The scheme is checked here, but a null redirect URI is rejected only later,
                    // just before the token request is built.
                    li.b_2.f(redirectUri.scheme, "redirectUri must have a scheme")
                }
       
                val codeVerifier = issuedRequest.l
       
                if (codeVerifier != null) {
                    xj.m_2.a(codeVerifier)
                }
       
                li.b_2.g(authResponse.d, "authorization code must not be empty")
       
                val checkedParams = l6.q_2.h(extraParams, xj.v_2.k)
                val nonce = issuedRequest.k
                // An empty nonce is sent as null.
                val checkedNonce = if (TextUtils.isEmpty(nonce)) null else nonce
                
                if (redirectUri == null)
                    throw IllegalStateException("no redirect URI specified on token request for code exchange")
                
                val additionalParams = Collections.unmodifiableMap(checkedParams)
                val tokenRequest = xj.v_2(
                    serviceConfig,
                    clientId,
                    checkedNonce,
                    "authorization_code",
                    redirectUri,
                    null,
                    authResponse.d,
                    null,
                    codeVerifier,
                    additionalParams
                )
                // The token callback keeps the authorization response and any parsed exception
                // alongside resultCallback.
                val tokenCallback = F6.m_2(authResponse, authException, resultCallback, 11)
                val authService = resolver.authService
                Aj.a_2.c("Initiating code exchange request to %s", serviceConfig.c as Uri)
                val clientConfig = authService.a as xj.a_2
                // Exchange the authorization code for tokens in the background
                xj.j(
                    tokenRequest,
                    clientAuth,
                    clientConfig.a,
                    tokenCallback,
                    clientConfig.b
                ).execute()
            } else {
                throw IllegalStateException("authorizationCode not available for exchange request")
            }
        } else {
            // Without a response, resultCallback receives null plus the parsed exception, which
            // may itself be null.
            resultCallback.invoke(null, authException)
        }
    }
    // Keep the flow open until the collector cancels it
    Nj.d_2.l(
        scope,
        Cb.b_2(21),
    )
}
