package app.di2

import api.ApiService
import org.kodein.type.r_2 as TypeReference

/**
 * ApiService survives type erasure through this class's superclass signature.
 */
class TypeToken14 : TypeReference<ApiService>()
