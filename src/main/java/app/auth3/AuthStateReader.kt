/*
 * Reads the JSON string saved under "auth-state" in the credentials store's preferences, rebuilds
 * an xj.b_2 object from it, and decides whether a token on it is still usable. readAuthState fills
 * each field only when its key is present, and it throws when a nested token or registration
 * section lacks its request. isAccessTokenValid calls readAuthState again on every call and
 * compares the chosen expiry time against the clock with a one-minute margin.
 */
package app.auth3

import android.net.Uri
import app.credentials.UserCredentialsStore
import analytics.core.B_2
import org.json.JSONException
import org.json.JSONObject
import xj.i_2
import xj.s_2
import xj.t_2
import xj.v_2
import xj.w_2

class AuthStateReader(val authDataSource: UserCredentialsStore) {

    /**
     * Returns null when no state string is stored. A malformed string makes the JSONObject
     * constructor throw JSONException, and nothing here catches it.
     */
    fun readAuthState(): xj.b_2? {
        val stateJsonStr = authDataSource
            .preferences
            .getString("auth-state", null) ?: return null

        // rebuild the stored AppAuth state from its JSON form
        li.b_2.e(stateJsonStr, "jsonStr cannot be null or empty")
        val json = JSONObject(stateJsonStr)
        // Each optional section below writes one field of this fresh object, and an absent key
        // leaves that field untouched.
        val authState = xj.b_2()
        authState.a = B_2.m("refreshToken", json)
        authState.b = B_2.m("scope", json)
        if (json.has("config")) {
            authState.c = B7.h_2.p(json.getJSONObject("config"))
        }
        if (json.has("mAuthorizationException")) {
            authState.g = xj.f_2.e(json.getJSONObject("mAuthorizationException"))
        }
        if (json.has("lastAuthorizationResponse")) {
            authState.d = i_2.e0(json.getJSONObject("lastAuthorizationResponse"))
        }
        if (json.has("mLastTokenResponse")) {
            val tokenJson = json.getJSONObject("mLastTokenResponse")
            // A token section without its request object is rejected with IllegalArgumentException
            // before any part of field e is set.
            if (!tokenJson.has("request")) {
                throw IllegalArgumentException("token request not provided and not found in JSON")
            }
            val requestJson = tokenJson.getJSONObject("request")
            li.b_2.f(requestJson, "json object cannot be null")
            // Arguments are positional and several share a type, so reordering them would silently
            // swap values.
            val tokenRequest = v_2(
                B7.h_2.p(requestJson.getJSONObject("configuration")),
                B_2.l("clientId", requestJson),
                B_2.m("nonce", requestJson),
                B_2.l("grantType", requestJson),
                B_2.r("redirectUri", requestJson),
                B_2.m("scope", requestJson),
                B_2.m("authorizationCode", requestJson),
                B_2.m("refreshToken", requestJson),
                B_2.m("codeVerifier", requestJson),
                B_2.o("additionalParameters", requestJson)
            )
            authState.e = w_2(
                tokenRequest,
                B_2.m("token_type", tokenJson),
                B_2.m("access_token", tokenJson),
                B_2.j("expires_at", tokenJson),
                B_2.m("id_token", tokenJson),
                B_2.m("refresh_token", tokenJson),
                B_2.m("scope", tokenJson),
                B_2.o("additionalParameters", tokenJson)
            )
        }
        // Built like the token branch: the nested request is read first and wrapped together with
        // the client fields read from the outer object.
        if (json.has("lastRegistrationResponse")) {
            val registrationJson = json.getJSONObject("lastRegistrationResponse")
            li.b_2.f(registrationJson, "json cannot be null")
            if (!registrationJson.has("request")) {
                throw IllegalArgumentException("registration request not found in JSON")
            }
            val requestJson = registrationJson.getJSONObject("request")
            li.b_2.f(requestJson, "json must not be null")
            val configuration = B7.h_2.p(requestJson.getJSONObject("configuration"))
            // Unlike the token branch, a missing key here raises JSONException rather than
            // IllegalArgumentException.
            if (!requestJson.has("redirect_uris")) {
                throw JSONException("field \"redirect_uris\" not found in json object")
            }
            val redirectUrisJson = requestJson.getJSONArray("redirect_uris")
            val redirectUris = ArrayList<Uri>()
            // Each entry, whatever its JSON type, is turned into text with toString and parsed as
            // a Uri, keeping the array order.
            if (redirectUrisJson != null) {
                for (i in 0 until redirectUrisJson.length()) {
                    redirectUris.add(Uri.parse(redirectUrisJson.get(i).toString()))
                }
            }
            val registrationRequest = s_2(
                configuration,
                redirectUris,
                B_2.n("response_types", requestJson),
                B_2.n("grant_types", requestJson),
                B_2.m("subject_type", requestJson),
                B_2.r("jwks_uri", requestJson),
                B_2.i("jwks", requestJson),
                B_2.m("token_endpoint_auth_method", requestJson),
                B_2.o("additionalParameters", requestJson)
            )
            authState.f = t_2(
                registrationRequest,
                B_2.l("client_id", registrationJson),
                B_2.j("client_id_issued_at", registrationJson),
                B_2.m("client_secret", registrationJson),
                B_2.j("client_secret_expires_at", registrationJson),
                B_2.m("registration_access_token", registrationJson),
                B_2.r("registration_client_uri", registrationJson),
                B_2.m("token_endpoint_auth_method", registrationJson),
                B_2.o("additionalParameters", registrationJson)
            )
        }
        return authState
    }

    /**
     * Returns false when nothing is stored, and any exception from readAuthState reaches the
     * caller.
     */
    fun isAccessTokenValid(): Boolean {
        val authState = readAuthState() ?: return false

        // Example: an expiry 90,000 ms after timeNow gives 90,000 > 60,000, so true. An expiry
        // exactly 60,000 ms ahead gives false, and a past expiry gives a negative difference.
        val timeNow = System.currentTimeMillis()

        // Only one expiry is chosen, in priority order. A non-null g means no expiry at all.
        // Otherwise e.d is used when e.c is set, then d.f when d.e is set, and anything else gives
        // null.
        val mTokenExpirationTime = when {
            authState.g != null -> null
            authState.e != null && authState.e!!.c != null -> authState.e!!.d
            authState.d != null && authState.d!!.e != null -> authState.d!!.f
            else -> null
        }

        // the token has to stay valid for more than one more minute
        return mTokenExpirationTime != null && mTokenExpirationTime - timeNow > 60 * 1000L
    }
}
