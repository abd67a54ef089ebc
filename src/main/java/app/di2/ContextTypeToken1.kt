package app.di2

import android.content.Context
import org.kodein.type.r_2 as TypeReference

/**
 * Subclass keeps Android Context as its generic supertype argument at runtime.
 */
class ContextTypeToken1 : TypeReference<Context>()
