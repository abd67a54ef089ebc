package app.di2

import android.content.Context
import org.kodein.type.r_2 as TypeReference

/**
 * Same captured type as ContextTypeToken1, but declared as a distinct class.
 */
class ContextTypeToken4 : TypeReference<Context>()
