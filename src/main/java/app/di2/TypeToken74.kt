/*
 * Kodein type token whose TypeReference supertype fixes PreviewViewModel as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.welsaro.PreviewViewModel
import org.kodein.type.TypeReference

class TypeToken74 : TypeReference<PreviewViewModel>()
