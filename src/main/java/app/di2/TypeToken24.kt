package app.di2

import org.kodein.type.r_2 as TypeReference
import app.resources.StringResourceProvider

/**
 * Same captured type as TypeToken09, but declared as a distinct class.
 */
class TypeToken24 : TypeReference<StringResourceProvider>()
