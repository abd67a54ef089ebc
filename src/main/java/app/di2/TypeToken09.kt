package app.di2

import org.kodein.type.r_2 as TypeReference
import app.resources.StringResourceProvider

/**
 * StringResourceProvider survives type erasure through this class's superclass signature.
 */
class TypeToken09 : TypeReference<StringResourceProvider>()
