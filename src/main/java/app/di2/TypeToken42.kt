package app.di2

import api.ApiService
import org.kodein.type.r_2 as TypeReference

/**
 * Same captured type as TypeToken14, but declared as a distinct class.
 */
class TypeToken42 : TypeReference<ApiService>()
