/*
 * Each request is rebuilt with a bearer Authorization header, which replaces any existing one, and
 * then goes on down the chain.
 */
package com.calvavex.messaging.common.network.token

import com.calvavex.messaging.common.network.ApiStyle
import oauth.OAuthTokenProvider
import okhttp3.Interceptor

/**
 * Makes the interceptor that signs messaging token requests with the session's OAuth token.
 */
class MessagingTokenHeaderFactory {

    fun createMessagingTokenHeaderInterceptor(apiStyle: ApiStyle, oAuthTokenProvider: OAuthTokenProvider) =
        Interceptor { chain ->
            val request = when (apiStyle) {
                // getToken runs for every request, so each one carries whatever token the provider
                // holds at that moment.
                ApiStyle.MONARCH -> chain.request().newBuilder()
                    .header("Authorization", "Bearer ${oAuthTokenProvider.getToken()}")
                    .build()
            }
            chain.proceed(request)
        }
}
