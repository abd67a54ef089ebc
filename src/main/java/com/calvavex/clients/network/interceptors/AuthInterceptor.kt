package com.calvavex.clients.network.interceptors

import app.auth.fields.AuthRecordRepository2
import config.UrlProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs portal requests with the access token of the client named in the Current-Client-Id
 * header, or of the current client; requests with no stored record go unsigned.
 */
class AuthInterceptor(
    private val authRecordRepository: AuthRecordRepository2,
    private val urlProvider: UrlProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val clientId = request.header("Current-Client-Id")?.toIntOrNull()
        val record = if (clientId != null) authRecordRepository.findById(clientId) else authRecordRepository.findCurrentRecord()
        val token = record?.accessToken?.takeIf { it.isNotEmpty() } ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
