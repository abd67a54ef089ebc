/*
 * Kodein type token capturing OkHttp's Interceptor, imported here as HttpInterceptor, through
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import okhttp3.Interceptor as HttpInterceptor
import org.kodein.type.TypeReference

class TypeToken51 : TypeReference<HttpInterceptor>()
