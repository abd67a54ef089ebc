/*
 * Kodein type token whose TypeReference supertype fixes Retrofit as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import retrofit2.Retrofit

class RetrofitTypeToken2 : TypeReference<Retrofit>()
