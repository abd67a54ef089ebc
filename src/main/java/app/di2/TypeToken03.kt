package app.di2

import api.ApiSocketService
import org.kodein.type.r_2 as TypeReference

/**
 * ApiSocketService survives type erasure through this class's superclass signature.
 */
class TypeToken03 : TypeReference<ApiSocketService>()
