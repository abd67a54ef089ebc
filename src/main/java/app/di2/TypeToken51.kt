package app.di2

import http.HttpInterceptor
import org.kodein.type.r_2 as TypeReference

/**
 * Same captured type as TypeToken02, but declared as a distinct class.
 */
class TypeToken51 : TypeReference<HttpInterceptor>()
