/*
 * Kodein type token whose TypeReference supertype fixes StringResourceProvider as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import org.kodein.type.TypeReference
import app.resources.StringResourceProvider

class TypeToken09 : TypeReference<StringResourceProvider>()
