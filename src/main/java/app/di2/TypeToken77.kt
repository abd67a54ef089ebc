package app.di2

import errors.ErrorReporter
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein reads ErrorReporter from this subclass's generic superclass at runtime.
 */
class TypeToken77 : TypeReference<ErrorReporter>()
