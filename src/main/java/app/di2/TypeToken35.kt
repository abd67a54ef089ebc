/*
 * Kodein type token whose TypeReference supertype fixes GsonProvider as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.GsonProvider
import org.kodein.type.TypeReference

class TypeToken35 : TypeReference<GsonProvider>()
