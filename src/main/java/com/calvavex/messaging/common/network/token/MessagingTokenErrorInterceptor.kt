package com.calvavex.messaging.common.network.token

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Turns the messaging API's refusal of the OAuth token (401) into [BadOAuthTokenException], so
 * that the caller can renew the session and ask again.
 */
class MessagingTokenErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            response.close()
            throw BadOAuthTokenException()
        }
        return response
    }

    class BadOAuthTokenException : IOException("The messaging API refused the OAuth token")
}
