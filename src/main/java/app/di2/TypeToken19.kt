package app.di2

import app.meeting2.GsonProvider
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein reads GsonProvider from this subclass's generic superclass at runtime.
 */
class TypeToken19 : TypeReference<GsonProvider>()
