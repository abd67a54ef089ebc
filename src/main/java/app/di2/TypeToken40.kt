package app.di2

import api.ApiSocketService
import org.kodein.type.r_2 as TypeReference

/**
 * Same captured type as TypeToken03, but declared as a distinct class.
 */
class TypeToken40 : TypeReference<ApiSocketService>()
