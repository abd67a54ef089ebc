/*
 * Kodein type token whose TypeReference supertype fixes Gson as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.google.gson.Gson
import org.kodein.type.TypeReference

class GsonTypeToken1 : TypeReference<Gson>()
