/*
 * Kodein type token whose TypeReference supertype fixes Context as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import android.content.Context
import org.kodein.type.TypeReference

class ContextTypeToken3 : TypeReference<Context>()
