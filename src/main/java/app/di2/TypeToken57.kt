/*
 * Kodein type token capturing OkHttp's OkHttpClient, imported here as HttpClient, through
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import okhttp3.OkHttpClient as HttpClient
import org.kodein.type.TypeReference

class TypeToken57 : TypeReference<HttpClient>()
