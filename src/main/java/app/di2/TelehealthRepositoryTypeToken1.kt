package app.di2

import app.prefs.LocalPreferences
import org.kodein.type.r_2 as TypeReference

/**
 * LocalPreferences survives type erasure through this class's superclass signature.
 */
class TelehealthRepositoryTypeToken1 : TypeReference<LocalPreferences>()
