package app.di2

import org.kodein.type.r_2 as TypeReference
import retrofit2.Retrofit

/**
 * Kodein reads Retrofit from this subclass's generic superclass at runtime.
 */
class RetrofitTypeToken1 : TypeReference<Retrofit>()
